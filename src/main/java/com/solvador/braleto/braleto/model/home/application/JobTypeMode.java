/*
 * Holds a flat list of job types in which each entry carries its own level and its parent's id, so
 * the caller rebuilds the three-level tree from parentId links. It has the same shape as the
 * profession type list, keyed by jobTypeId instead of typeId; the list is null until set and
 * getters return the stored references.
 */
package com.solvador.braleto.braleto.model.home.application;

import java.util.List;

public class JobTypeMode {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<JobTypeListEntity> jobTypeList;

        public List<JobTypeListEntity> getJobTypeList() {
            return jobTypeList;
        }

        public void setJobTypeList(List<JobTypeListEntity> jobTypeList) {
            this.jobTypeList = jobTypeList;
        }

        /** type 0, 1, 2 is the level; parentId is the jobTypeId of the level above. */
        public static class JobTypeListEntity {

            /**
             * jobTypeId is the value a child entry holds in parentId; uniqueness is not enforced
             * here.
             */
            private int jobTypeId;
            private int parentId;
            private int type;
            private String jobTypeName;

            public int getJobTypeId() {
                return jobTypeId;
            }

            public void setJobTypeId(int jobTypeId) {
                this.jobTypeId = jobTypeId;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getJobTypeName() {
                return jobTypeName;
            }

            public void setJobTypeName(String jobTypeName) {
                this.jobTypeName = jobTypeName;
            }

            // The option pickers show an item by its toString().
            @Override
            public String toString() {
                // Returns null, not an empty string, when jobTypeName was never set.
                return jobTypeName;
            }
        }
    }
}
