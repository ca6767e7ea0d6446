/*
 * Holds one internship application under a single DataBean, reached through getData of the outer
 * wrapper. DataBean keeps the enterprise, job, place, time, pay, status and six picture links as
 * flat fields with plain getters and setters. Nothing checks ranges or links between fields, so
 * ids and names that belong together, such as proId with province or cityId with city, must be set
 * together by the caller. Ints and longs read 0 and Strings read null until set.
 */
package com.solvador.braleto.braleto.model.home.application;

/** One internship application, as loaded for editing or changing. */
public class ApplicationModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Dates are epoch milliseconds; status 1 fixes the start date, 2 also the place; picURL1-3 agreement, picURL4-6 insurance. */
    public static class DataBean {

        /**
         * enpName and enpId describe the same enterprise but are stored apart; changing one leaves
         * the other as it was.
         */
        private String enpName;
        private int enpId;
        private String jobName;
        /**
         * Three job type ids, one per level from large to small; each is 0 until set, and nothing
         * here ties the smaller id to the larger one.
         */
        private int jobLargeTypeId;
        private int jobMiddleTypeId;
        private int jobSmallTypeId;
        /**
         * The phone number is held as a String, so leading zeros, spaces or a plus sign survive
         * unchanged.
         */
        private String enpTeacher;
        private String enpTeacherTel;
        private String jobDuty;
        /**
         * proId with province and cityId with city each pair an id with its display name; a 0 id
         * with a null name is the unset state.
         */
        private int proId;
        private String province;
        private int cityId;
        private String city;
        private String detailAddress;
        /**
         * Longitude and latitude are Strings, not numbers, so parsing them to a double, and
         * handling empty or malformed text, falls to the caller.
         */
        private String addresslon;
        private String addresslat;
        /**
         * startDate and endDate are not checked against each other; an unset value is 0, the epoch
         * itself, and nothing keeps endDate after startDate.
         */
        private long startDate;
        private long endDate;
        /**
         * A whole number with no unit in the code; a salary of 0 cannot be told apart from one
         * never set.
         */
        private int salary;
        /**
         * Reads 0 until setStatus is called, a value under which the class comment's rule fixes
         * neither the start date nor the place.
         */
        private int status;
        /**
         * Six separate fields rather than an array, so code that handles every picture must name
         * each getter; an unset link is null, not an empty string.
         */
        private String picURL1;
        private String picURL2;
        private String picURL3;
        private String picURL4;
        private String picURL5;
        private String picURL6;

        public String getEnpName() {
            return enpName;
        }

        public void setEnpName(String enpName) {
            this.enpName = enpName;
        }

        public int getEnpId() {
            return enpId;
        }

        public void setEnpId(int enpId) {
            this.enpId = enpId;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public int getJobLargeTypeId() {
            return jobLargeTypeId;
        }

        public void setJobLargeTypeId(int jobLargeTypeId) {
            this.jobLargeTypeId = jobLargeTypeId;
        }

        public int getJobMiddleTypeId() {
            return jobMiddleTypeId;
        }

        public void setJobMiddleTypeId(int jobMiddleTypeId) {
            this.jobMiddleTypeId = jobMiddleTypeId;
        }

        public int getJobSmallTypeId() {
            return jobSmallTypeId;
        }

        public void setJobSmallTypeId(int jobSmallTypeId) {
            this.jobSmallTypeId = jobSmallTypeId;
        }

        public String getEnpTeacher() {
            return enpTeacher;
        }

        public void setEnpTeacher(String enpTeacher) {
            this.enpTeacher = enpTeacher;
        }

        public String getEnpTeacherTel() {
            return enpTeacherTel;
        }

        public void setEnpTeacherTel(String enpTeacherTel) {
            this.enpTeacherTel = enpTeacherTel;
        }

        public String getJobDuty() {
            return jobDuty;
        }

        public void setJobDuty(String jobDuty) {
            this.jobDuty = jobDuty;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getAddresslon() {
            return addresslon;
        }

        public void setAddresslon(String addresslon) {
            this.addresslon = addresslon;
        }

        public String getAddresslat() {
            return addresslat;
        }

        public void setAddresslat(String addresslat) {
            this.addresslat = addresslat;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPicURL1() {
            return picURL1;
        }

        public void setPicURL1(String picURL1) {
            this.picURL1 = picURL1;
        }

        public String getPicURL2() {
            return picURL2;
        }

        public void setPicURL2(String picURL2) {
            this.picURL2 = picURL2;
        }

        public String getPicURL3() {
            return picURL3;
        }

        public void setPicURL3(String picURL3) {
            this.picURL3 = picURL3;
        }

        public String getPicURL4() {
            return picURL4;
        }

        public void setPicURL4(String picURL4) {
            this.picURL4 = picURL4;
        }

        public String getPicURL5() {
            return picURL5;
        }

        public void setPicURL5(String picURL5) {
            this.picURL5 = picURL5;
        }

        public String getPicURL6() {
            return picURL6;
        }

        public void setPicURL6(String picURL6) {
            this.picURL6 = picURL6;
        }
    }
}
