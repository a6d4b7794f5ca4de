/*
 * Parses one page of user search results into short profiles: id, name, picture, gender, age,
 * place and member level. Only data has a getter, so callers reach each user through getData().
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean;

import java.util.List;

/**
 * Reply of getMainFmTwoData: {code, msg, data:[user, ...]}, one page of search results.
 */
public class MainUserListBean {
    private int code;
    private String msg;
    /**
     * Stays null when the reply carries no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String nickName;
        private String imgUrl;
        private int gender;
        private int age;
        private String city;
        private String province;
        /**
         * An int here, while VisitorBean carries memberLevel as a numeric string, so comparing the
         * two needs Integer.parseInt on the string side.
         */
        private int memberLevel;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public int getMemberLevel() {
            return memberLevel;
        }
    }
}
