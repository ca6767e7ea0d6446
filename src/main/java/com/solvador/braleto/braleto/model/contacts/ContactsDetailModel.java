/*
 * Holds one contact's details as eight strings inside a nested data object, with plain getters and
 * setters and no checks.
 */
package com.solvador.braleto.braleto.model.contacts;

/** Contact detail; gender "0" is a boy. */
public class ContactsDetailModel {

    /**
     * Null until set; every detail is read through it, so callers must check it first.
     */
    private ContactsPersionInfo data;

    public ContactsPersionInfo getData() {
        return data;
    }

    public void setData(ContactsPersionInfo data) {
        this.data = data;
    }

    /**
     * The eight fields of one person, each null when never set.
     */
    public static class ContactsPersionInfo {

        private String name;
        /**
         * A String, so the boy test needs equals against "0"; no other value is given a meaning
         * here.
         */
        private String gender;
        private String depName;
        private String proName;
        private String className;
        /**
         * Kept as text, so leading zeros or other characters are kept as they are.
         */
        private String phone;
        /**
         * enpName, depName, proName and className are all plain text with no ids.
         */
        private String enpName;
        /**
         * Stays null when never set.
         */
        private String photo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEnpName() {
            return enpName;
        }

        public void setEnpName(String enpName) {
            this.enpName = enpName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
