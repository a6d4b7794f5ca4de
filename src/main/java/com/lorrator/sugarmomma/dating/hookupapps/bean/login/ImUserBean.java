/*
 * Describes one IM account to register: it is filled through its setters and then serialized by
 * field name into the JSON array sent to getregisterUsers. It has no getters, so values only leave
 * through serialization and the JSON keys are exactly these field names.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.login;

/**
 * One IM account in the JSON array sent to getregisterUsers.
 */
public class ImUserBean {
    private String address;
    private String avatar;
    private String birthday;
    /**
     * ExtrasEntity declares no fields, so an instance adds an empty object and carries no extra
     * data.
     */
    private ExtrasEntity extras;
    private int gender;
    private String nickname;
    private String password;
    private String region;
    private String signature;
    private String username;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setExtras(ExtrasEntity extras) {
        this.extras = extras;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static class ExtrasEntity {
    }
}
