package com.lorrator.sugarmomma.dating.hookupapps.retrifit;

/**
 * Reply envelope of every server call: {"code":int,"msg":String,"data":...}. Code 0 is success.
 * Used raw by most callers, so Gson reads data as a plain Object (numbers as Double, objects as
 * maps, arrays as lists); callers re-parse it through Gson into their own beans.
 */
public class BaseJson<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
