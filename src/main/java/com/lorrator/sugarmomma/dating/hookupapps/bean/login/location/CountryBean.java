/*
 * Parses the country list into entries of name, abbreviation and code.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login.location;

import java.util.List;

/**
 * The country list asset (LocationCountry.json): {"location":[{country, countryAbbreviation,
 * countryCode}, ...]}. Codes are numeric strings.
 */
public class CountryBean {
    private List<LocationEntity> location;

    public List<LocationEntity> getLocation() {
        return location;
    }

    public static class LocationEntity {
        private String country;
        private String countryAbbreviation;
        /**
         * A numeric string; StateBean1's stateParent holds this value, and to store it in
         * UserDataBean's int countryId it must be parsed, so "1" becomes 1.
         */
        private String countryCode;

        public String getCountry() {
            return country;
        }

        public String getCountryAbbreviation() {
            return countryAbbreviation;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
