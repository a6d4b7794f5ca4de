/*
 * Groups countries into picker sections through the nested Classify; each section has a title and
 * its country entries, and the outer class has no members of its own.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login.location;

import java.util.List;

/**
 * Countries grouped under a letter (or "Hot country") for the country picker.
 */
public class Product {

    public static class Classify {
        /**
         * Read the field directly: this Classify has no getTitle, unlike the city and state
         * versions.
         */
        public String title;
        public List<Des> des;

        public Classify(String title, List<Des> des) {
            this.title = title;
            this.des = des;
        }

        public static class Des {
            private String countryAbbreviation;
            private String country;
            private String countryCode;

            /**
             * Takes abbreviation, name, code in that order, which differs from the CityBean1.Des
             * constructor; mixing them up still compiles.
             */
            public Des(String countryAbbreviation, String country, String countryCode) {
                this.countryAbbreviation = countryAbbreviation;
                this.country = country;
                this.countryCode = countryCode;
            }

            public String getCountryAbbreviation() {
                return countryAbbreviation;
            }

            public String getCountry() {
                return country;
            }

            public String getCountryCode() {
                return countryCode;
            }
        }
    }
}
