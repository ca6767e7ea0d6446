/*
 * Holds appraisal data in a result envelope. The outer class wraps a DataEntity that carries an
 * overall total, one AVGAppraiseEntity of per-category averages, and a list of
 * MyAppraiseListEntity rows, each of which can hold its own AppraiseEntity of per-category scores
 * and remarks. Every class is a Serializable holder whose accessors store and return values
 * unchanged. Nested parts are therefore null until set, and callers must check each level before
 * reading deeper.
 */
package com.solvador.braleto.braleto.model.my.set;

import java.io.Serializable;
import java.util.List;

public class EvaluterModel implements Serializable {

    private String result;
    /**
     * Null until setData is called; chaining getData().getAVGAppraise() without checks can throw a
     * NullPointerException at either level.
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

    public static class DataEntity implements Serializable {

        /**
         * A double, unlike the per-category averages in AVGAppraiseEntity, which are Strings;
         * showing both together needs formatting or parsing on one side.
         */
        private double totalAppraise;
        /**
         * One shared object of averages for the whole data set, separate from the per-row
         * AppraiseEntity values in myAppraiseList.
         */
        private AVGAppraiseEntity AVGAppraise;
        /**
         * Stored and returned without copying, so edits to the returned list change this model; it
         * is null until set.
         */
        private List<MyAppraiseListEntity> myAppraiseList;

        public double getTotalAppraise() {
            return totalAppraise;
        }

        public void setTotalAppraise(double totalAppraise) {
            this.totalAppraise = totalAppraise;
        }

        public AVGAppraiseEntity getAVGAppraise() {
            return AVGAppraise;
        }

        public void setAVGAppraise(AVGAppraiseEntity AVGAppraise) {
            this.AVGAppraise = AVGAppraise;
        }

        public List<MyAppraiseListEntity> getMyAppraiseList() {
            return myAppraiseList;
        }

        public void setMyAppraiseList(List<MyAppraiseListEntity> myAppraiseList) {
            this.myAppraiseList = myAppraiseList;
        }

        /**
         * The five averages are kept as Strings, so any arithmetic or comparison on them needs
         * parsing, and the caller must handle a null or non-numeric value. They line up with the
         * five score fields of AppraiseEntity, but the casing differs (AVGTeamwork against
         * teamWork), so any code that maps between them must pair the names by hand.
         */
        public static class AVGAppraiseEntity implements Serializable {

            private String AVGProfessionalSkill;
            private String AVGTeamwork;
            private String AVGProfIntegrity;
            private String AVGWorkAttitude;
            private String AVGLearningAbility;

            public String getAVGWorkAttitude() {
                return AVGWorkAttitude;
            }

            public void setAVGWorkAttitude(String AVGWorkAttitude) {
                this.AVGWorkAttitude = AVGWorkAttitude;
            }

            public String getAVGProfessionalSkill() {
                return AVGProfessionalSkill;
            }

            public void setAVGProfessionalSkill(String AVGProfessionalSkill) {
                this.AVGProfessionalSkill = AVGProfessionalSkill;
            }

            public String getAVGLearningAbility() {
                return AVGLearningAbility;
            }

            public void setAVGLearningAbility(String AVGLearningAbility) {
                this.AVGLearningAbility = AVGLearningAbility;
            }

            public String getAVGTeamwork() {
                return AVGTeamwork;
            }

            public void setAVGTeamwork(String AVGTeamwork) {
                this.AVGTeamwork = AVGTeamwork;
            }

            public String getAVGProfIntegrity() {
                return AVGProfIntegrity;
            }

            public void setAVGProfIntegrity(String AVGProfIntegrity) {
                this.AVGProfIntegrity = AVGProfIntegrity;
            }
        }

        /**
         * One row per appraisal entry. appId, planId and enpId are ints, so an unset id reads as
         * 0, not null, and cannot be told apart from a real id of 0.
         */
        public static class MyAppraiseListEntity implements Serializable {

            private int appId;
            private int planId;
            private int enpId;
            private String enpName;
            private String jobName;
            /**
             * Kept as one String; nothing here splits or parses it.
             */
            private String startAndEendTime;
            /**
             * An int status sits next to an optional AppraiseEntity, and nothing in this class
             * ties the two together, so a row may carry a status while appraise is still null.
             */
            private int appraiseStatus;
            private AppraiseEntity appraise;

            public int getAppId() {
                return appId;
            }

            public void setAppId(int appId) {
                this.appId = appId;
            }

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public int getEnpId() {
                return enpId;
            }

            public void setEnpId(int enpId) {
                this.enpId = enpId;
            }

            public String getEnpName() {
                return enpName;
            }

            public void setEnpName(String enpName) {
                this.enpName = enpName;
            }

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public String getStartAndEendTime() {
                return startAndEendTime;
            }

            public void setStartAndEendTime(String startAndEendTime) {
                this.startAndEendTime = startAndEendTime;
            }

            public int getAppraiseStatus() {
                return appraiseStatus;
            }

            public void setAppraiseStatus(int appraiseStatus) {
                this.appraiseStatus = appraiseStatus;
            }

            public AppraiseEntity getAppraise() {
                return appraise;
            }

            public void setAppraise(AppraiseEntity appraise) {
                this.appraise = appraise;
            }

            /**
             * Per-row scores kept as Strings, alongside the free-text evaluate and photo Strings;
             * like the averages, any numeric use of a score needs parsing and a null check.
             */
            public static class AppraiseEntity implements Serializable {

                private String workAttitude;
                private String professionalSkill;
                private String learningAbility;
                private String teamWork;
                private String profIntegrity;
                private String evaluate;
                /**
                 * Only the String is stored; nothing here loads or checks it.
                 */
                private String photo;

                public String getWorkAttitude() {
                    return workAttitude;
                }

                public void setWorkAttitude(String workAttitude) {
                    this.workAttitude = workAttitude;
                }

                public String getProfessionalSkill() {
                    return professionalSkill;
                }

                public void setProfessionalSkill(String professionalSkill) {
                    this.professionalSkill = professionalSkill;
                }

                public String getLearningAbility() {
                    return learningAbility;
                }

                public void setLearningAbility(String learningAbility) {
                    this.learningAbility = learningAbility;
                }

                public String getTeamWork() {
                    return teamWork;
                }

                public void setTeamWork(String teamWork) {
                    this.teamWork = teamWork;
                }

                public String getProfIntegrity() {
                    return profIntegrity;
                }

                public void setProfIntegrity(String profIntegrity) {
                    this.profIntegrity = profIntegrity;
                }

                public String getEvaluate() {
                    return evaluate;
                }

                public void setEvaluate(String evaluate) {
                    this.evaluate = evaluate;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }
            }
        }
    }
}
