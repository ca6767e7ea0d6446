/*
 * Holds a login response as a result string and a DataEntity of private values, reached only
 * through paired getters and setters that store and return what they are given, with no copies,
 * checks or conversions. DataEntity ends with a list of PracticeListEntity items, each pairing a
 * plan id with a plan name. Nothing is derived: unset int and long fields read 0 and unset object
 * fields read null, so a chain like getData().getPracticeList() needs a null check at each step.
 */
package com.solvador.braleto.braleto.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java derives one from the
 * class's shape, and adding or removing members stops older serialized instances from being read
 * back.
 */
public class StuLoginModel implements Serializable {

    /**
     * Kept as text, so comparisons against it should use equals, because == on strings compares
     * references.
     */
    private String result;
    /**
     * Null until setData runs; nothing here creates a default DataEntity.
     */
    private DataEntity data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without a StuLoginModel instance. It must itself be
     * Serializable for a StuLoginModel with non-null data to serialize without a
     * NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        /**
         * stuId, schoolId, appId and planId are ints that default to 0, so an unset id cannot be
         * told apart from a real id of 0.
         */
        private int stuId;
        private String stuName;
        private String nickName;
        private int schoolId;
        private int appId;
        private String grade;
        /**
         * gender and the status and step ints below have no range check; the setters store any int
         * they receive, negatives included.
         */
        private int gender;
        private String birthday;
        private String phone;
        private String professionalName;
        private String stuNum;
        private int status;
        private int signStatus;
        private int practiceStatus;
        private int passWordStep;
        private int userMsgStep;
        private int planId;
        /**
         * provinceId is the one id kept as a String, so it is null rather than 0 when absent and
         * is compared with equals.
         */
        private String provinceId;
        private String headimgurl;
        private String guardianName;
        private String guardianPhone;
        private String homeAddress;
        /**
         * startTime, endTime and the shouldStart/shouldEnd pair are Strings, while planStartTime
         * and planEndTime are longs, so comparing across the two groups first needs one form
         * converted.
         */
        private String startTime;
        private String endTime;
        private String shouldStartTime;
        private String shouldEndTime;
        /**
         * No bounds are applied; a negative value is stored as given.
         */
        private int signRange;
        private String identification;
        /**
         * Coordinates are stored as text, so any numeric use needs parsing: for example
         * Double.parseDouble("30.5") gives 30.5, and parsing null throws NullPointerException.
         */
        private String companyAddresslon;
        private String companyAddresslat;
        private String detailAddress;
        /**
         * long rather than int, so values past 2147483647 fit; 0L when unset.
         */
        private long planStartTime;
        private long planEndTime;
        private String topMessage;
        /**
         * todaySignDate is a long, but its longitude, latitude and address companions are Strings.
         * All four are set independently, so any of them may be filled while the others stay
         * unset.
         */
        private long todaySignDate;
        private String todaySignLongitude;
        private String todaySignLatitude;
        private String todaySignAdress;
        private int regType;
        private String schoolName;
        private String depName;
        private String className;
        /**
         * Nothing in this class increments or resets this count; it changes only when a new value
         * is set.
         */
        private int messagePushUnReadCount;
        private int historyPlanStatus;
        /**
         * Held by reference and null until set; an empty list and null are different states that
         * callers must handle separately.
         */
        private List<PracticeListEntity> practiceList;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public int getRegType() {
            return regType;
        }

        public void setRegType(int regType) {
            this.regType = regType;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public long getTodaySignDate() {
            return todaySignDate;
        }

        /**
         * Stores the long as given; this class never converts between it and the String time
         * fields.
         */
        public void setTodaySignDate(long todaySignDate) {
            this.todaySignDate = todaySignDate;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public int getPassWordStep() {
            return passWordStep;
        }

        public void setPassWordStep(int passWordStep) {
            this.passWordStep = passWordStep;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTodaySignLongitude() {
            return todaySignLongitude;
        }

        public void setTodaySignLongitude(String todaySignLongitude) {
            this.todaySignLongitude = todaySignLongitude;
        }

        /**
         * These accessors come before the field's declaration; Java resolves field names across
         * the whole class body, so the order has no effect.
         */
        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        /**
         * Declared among the methods, but like the other ints it defaults to 0.
         */
        private int approveStatus;

        public String getTopMessage() {
            return topMessage;
        }

        public void setTopMessage(String topMessage) {
            this.topMessage = topMessage;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGuardianName() {
            return guardianName;
        }

        public void setGuardianName(String guardianName) {
            this.guardianName = guardianName;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        /**
         * Returns 0 when no start was ever set, which reads the same as an explicit 0.
         */
        public long getPlanStartTime() {
            return planStartTime;
        }

        public void setPlanStartTime(long planStartTime) {
            this.planStartTime = planStartTime;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        /**
         * Returns 0 both when unset and when explicitly set to 0.
         */
        public int getMessagePushUnReadCount() {
            return messagePushUnReadCount;
        }

        public void setMessagePushUnReadCount(int messagePushUnReadCount) {
            this.messagePushUnReadCount = messagePushUnReadCount;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public long getPlanEndTime() {
            return planEndTime;
        }

        public void setPlanEndTime(long planEndTime) {
            this.planEndTime = planEndTime;
        }

        public String getStuNum() {
            return stuNum;
        }

        public void setStuNum(String stuNum) {
            this.stuNum = stuNum;
        }

        public String getShouldStartTime() {
            return shouldStartTime;
        }

        public void setShouldStartTime(String shouldStartTime) {
            this.shouldStartTime = shouldStartTime;
        }

        public String getProfessionalName() {
            return professionalName;
        }

        public void setProfessionalName(String professionalName) {
            this.professionalName = professionalName;
        }

        public String getTodaySignAdress() {
            return todaySignAdress;
        }

        public void setTodaySignAdress(String todaySignAdress) {
            this.todaySignAdress = todaySignAdress;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getShouldEndTime() {
            return shouldEndTime;
        }

        public void setShouldEndTime(String shouldEndTime) {
            this.shouldEndTime = shouldEndTime;
        }

        public int getPlanId() {
            return planId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getCompanyAddresslon() {
            return companyAddresslon;
        }

        public void setCompanyAddresslon(String companyAddresslon) {
            this.companyAddresslon = companyAddresslon;
        }

        public int getSignRange() {
            return signRange;
        }

        public void setSignRange(int signRange) {
            this.signRange = signRange;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public int getUserMsgStep() {
            return userMsgStep;
        }

        public void setUserMsgStep(int userMsgStep) {
            this.userMsgStep = userMsgStep;
        }

        public String getTodaySignLatitude() {
            return todaySignLatitude;
        }

        public void setTodaySignLatitude(String todaySignLatitude) {
            this.todaySignLatitude = todaySignLatitude;
        }

        public int getPracticeStatus() {
            return practiceStatus;
        }

        public void setPracticeStatus(int practiceStatus) {
            this.practiceStatus = practiceStatus;
        }

        public int getHistoryPlanStatus() {
            return historyPlanStatus;
        }

        public void setHistoryPlanStatus(int historyPlanStatus) {
            this.historyPlanStatus = historyPlanStatus;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getGuardianPhone() {
            return guardianPhone;
        }

        public void setGuardianPhone(String guardianPhone) {
            this.guardianPhone = guardianPhone;
        }

        public String getCompanyAddresslat() {
            return companyAddresslat;
        }

        public void setCompanyAddresslat(String companyAddresslat) {
            this.companyAddresslat = companyAddresslat;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this DataEntity's list.
         */
        public List<PracticeListEntity> getPracticeList() {
            return practiceList;
        }

        /**
         * Keeps the caller's reference, so later changes the caller makes to that list show
         * through getPracticeList.
         */
        public void setPracticeList(List<PracticeListEntity> practiceList) {
            this.practiceList = practiceList;
        }

        /**
         * Static nested and Serializable, so a non-null practiceList serializes only if its List
         * implementation is Serializable too, as ArrayList is.
         */
        public static class PracticeListEntity implements Serializable {

            /**
             * Separate from DataEntity.planId; setting one never updates the other, so the two may
             * hold different values.
             */
            private int planId;
            private String planName;

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }
        }
    }
}
