/*
 * Holds a single flat list of regions that mixes provinces and cities, linked only by ids. A
 * two-level choice is built by splitting the list on type and grouping cities under the province
 * whose regionId equals their parentId. toString returns the region name, so an entry can be
 * handed directly to views that show objects by their text.
 */
package com.solvador.braleto.braleto.model.bind;

import java.util.List;

public class ProAndCityModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Both levels arrive in this one list; nothing here orders it or checks that every city's
         * parent exists.
         */
        private List<RegionListEntity> regionList;

        public List<RegionListEntity> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionListEntity> regionList) {
            this.regionList = regionList;
        }

        /** type "1" is a province, "2" a city whose parentId is its province's regionId. */
        public static class RegionListEntity {

            private int regionId;
            /**
             * Read only for cities; a province's parentId has no meaning here and is 0 when never
             * set.
             */
            private int parentId;
            /**
             * A String, so tests against "1" and "2" need equals rather than ==.
             */
            private String type;
            private String regionName;

            public int getRegionId() {
                return regionId;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            // The option pickers show an item by its toString().
            @Override
            public String toString() {
                // Returns null if the name was never set.
                return regionName;
            }
        }
    }
}
