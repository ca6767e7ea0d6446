/*
 * Holds the sign-in reply as SignModel wrapping one DataEntity with the sign-in time.
 */
package com.solvador.braleto.braleto.model.home.attendance;

/** Sign-in reply; regTime is the sign-in time in epoch milliseconds. */
public class SignModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Held as a String, so any conversion to a number is left to the caller.
         */
        private String regTime;

        public String getRegTime() {
            return regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }
    }
}
