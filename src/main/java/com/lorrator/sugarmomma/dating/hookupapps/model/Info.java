package com.lorrator.sugarmomma.dating.hookupapps.model;

/**
 * A bare reply {code, msg} of which only the message is shown.
 */
public class Info {
    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
