/*
 * Parses a state list into entries of name, abbreviation, code and parent country code.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login.location;

import java.util.List;

/**
 * A state list, same shape as CountryBean: {"location":[{state, stateAbbreviation, stateCode,
 * stateParent}, ...]}; stateParent is the country code.
 */
public class StateBean1 {
    private List<LocationEntity> location;

    public List<LocationEntity> getLocation() {
        return location;
    }

    public static class LocationEntity {
        private String state;
        private String stateAbbreviation;
        private String stateCode;
        /**
         * Filter a country's states by keeping the entries whose stateParent equals its
         * countryCode, both strings; a state's stateCode in turn matches CityBean's cityParent.
         */
        private String stateParent;

        public String getState() {
            return state;
        }

        public String getStateAbbreviation() {
            return stateAbbreviation;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getStateParent() {
            return stateParent;
        }
    }
}
