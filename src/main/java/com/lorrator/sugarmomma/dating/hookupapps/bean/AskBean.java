/*
 * Holds one question exchanged with another user, as parsed from a reply: its ids, the question
 * text, its option list, the chosen option, a read flag and a timestamp, plus a short profile of
 * the other user. Every field has only a getter, so the object is read-only once built, and a
 * field absent from the reply keeps the Java default, 0 or null.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean;

/**
 * One question record. answer holds the options joined by ";", result the chosen option (empty
 * while unanswered), createTime is in ms. userInfo is the other party.
 */
public class AskBean {
    private int id;
    private int qId;
    private String content;
    private String answer;
    /**
     * To find the picked option, compare result with the pieces of answer split on ";": for answer
     * "Yes;No" and result "No" the choice is the second option.
     */
    private String result;
    private int isNew;
    /**
     * A long because milliseconds overflow an int after 2,147,483,647 ms, under 25 days.
     */
    private long createTime;
    private UserInfoBean userInfo;

    public int getId() {
        return id;
    }

    public int getQId() {
        return qId;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getResult() {
        return result;
    }

    public int getIsNew() {
        return isNew;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        private int userId;
        private String nickName;
        private String imgUrl;
        private int gender;
        private int isSugar;
        private String city;
        private int age;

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

        public int getIsSugar() {
            return isSugar;
        }

        public String getCity() {
            return city;
        }

        public int getAge() {
            return age;
        }
    }
}
