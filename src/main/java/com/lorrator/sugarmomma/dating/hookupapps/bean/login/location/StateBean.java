/*
 * Groups states into picker sections through the nested Classify, one per initial letter, each
 * holding its state entries. The outer class has no members of its own.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login.location;

import java.util.List;

/**
 * States grouped under their initial letter for the state picker.
 */
public class StateBean {

    public static class Classify {
        public String title;
        public List<Des> des;

        /**
         * Keeps the given list itself rather than a copy.
         */
        public Classify(String title, List<Des> des) {
            this.title = title;
            this.des = des;
        }

        public String getTitle() {
            return title;
        }

        public static class Des {
            private String stateAbbreviation;
            private String state;
            private String stateCode;
            private String stateParent;

            /**
             * Order is abbreviation, name, code, parent; the parent country code is stored but has
             * no getter, so it cannot be read back after construction.
             */
            public Des(String stateAbbreviation, String state, String stateCode, String stateParent) {
                this.stateAbbreviation = stateAbbreviation;
                this.state = state;
                this.stateCode = stateCode;
                this.stateParent = stateParent;
            }

            public String getStateAbbreviation() {
                return stateAbbreviation;
            }

            public String getState() {
                return state;
            }

            public String getStateCode() {
                return stateCode;
            }
        }
    }
}
