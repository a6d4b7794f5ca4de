/*
 * Only the nested Classify does any work: each instance is one picker section with a letter title
 * and its cities. The outer class has no members of its own.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login.location;

import java.util.List;

/**
 * Cities grouped under their initial letter for the city picker.
 */
public class CityBean1 {

    public static class Classify {
        public String title;
        public List<Des> des;

        /**
         * Stores the given list itself, not a copy, so later changes to that list show in the
         * section.
         */
        public Classify(String title, List<Des> des) {
            this.title = title;
            this.des = des;
        }

        public String getTitle() {
            return title;
        }

        public static class Des {
            private String cityCode;
            private String cityParent;
            private String city;
            private String cityAbbreviation;

            /**
             * Argument order is code, parent, city, abbreviation, unlike the field order of
             * CityBean.LocationEntity; swapping two Strings still compiles.
             */
            public Des(String cityCode, String cityParent, String city, String cityAbbreviation) {
                this.cityCode = cityCode;
                this.cityParent = cityParent;
                this.city = city;
                this.cityAbbreviation = cityAbbreviation;
            }

            public String getCity() {
                return city;
            }

            public String getCityCode() {
                return cityCode;
            }
        }
    }
}
