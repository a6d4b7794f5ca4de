/*
 * Parses a city list into entries of name, abbreviation, code and the code of the state each city
 * belongs to.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login.location;

import java.util.List;

/**
 * A city list, same shape as CountryBean: {"location":[{city, cityAbbreviation, cityCode,
 * cityParent}, ...]}; cityParent is the state code.
 */
public class CityBean {
    private List<LocationEntity> location;

    public List<LocationEntity> getLocation() {
        return location;
    }

    public static class LocationEntity {
        private String city;
        private String cityAbbreviation;
        private String cityCode;
        /**
         * To list the cities of one state, keep the entries whose cityParent equals that state's
         * stateCode, compared as strings.
         */
        private String cityParent;

        public String getCity() {
            return city;
        }

        public String getCityAbbreviation() {
            return cityAbbreviation;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityParent() {
            return cityParent;
        }
    }
}
