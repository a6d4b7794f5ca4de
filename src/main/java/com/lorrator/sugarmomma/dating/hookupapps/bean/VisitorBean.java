package com.lorrator.sugarmomma.dating.hookupapps.bean;

/**
 * One visitor (or liker). totalNum is the visit count minus one, isNew 1 = unseen, memberLevel a
 * numeric string, sortTime the last visit in ms.
 */
public class VisitorBean {
    private int userId;
    private String nickName;
    private String imgUrl;
    private int gender;
    private int isSugar;
    private String city;
    private int age;
    private int totalNum;
    private int isNew;
    private String memberLevel;
    private long sortTime;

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

    public int getTotalNum() {
        return totalNum;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public long getSortTime() {
        return sortTime;
    }
}
