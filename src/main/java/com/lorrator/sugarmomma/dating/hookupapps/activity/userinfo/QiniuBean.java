package com.lorrator.sugarmomma.dating.hookupapps.activity.userinfo;

/**
 * Reply of getQiNiu: {code, msg, data}, data being the image upload token.
 */
public class QiniuBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
