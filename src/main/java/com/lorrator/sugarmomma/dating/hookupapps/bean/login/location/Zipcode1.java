/*
 * Parses the zip code lookup reply into a status, a message and, when the code is found, the
 * country, state and city it maps to. Each level comes as a name and a code, and country and state
 * also carry an abbreviation.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login.location;

/**
 * Reply of the zip code lookup (GET fate/api/base/zipCode/{zip}): {code, msg, data}; data is null
 * when the area is not served.
 */
public class Zipcode1 {
    private int code;
    private String msg;
    /**
     * Test getData() for null before reading it; when it is null, getCode() and getMsg() still
     * describe the reply.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String country;
        private String countryCode;
        private String countryAbbreviation;
        private String state;
        private String stateCode;
        private String stateAbbreviation;
        private String city;
        /**
         * All codes are Strings, like those in the location list beans, so they match those lists
         * without parsing.
         */
        private String cityCode;

        public String getCountry() {
            return country;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryAbbreviation() {
            return countryAbbreviation;
        }

        public String getState() {
            return state;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getStateAbbreviation() {
            return stateAbbreviation;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
