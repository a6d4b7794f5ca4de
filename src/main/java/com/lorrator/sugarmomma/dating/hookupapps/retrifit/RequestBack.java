/*
 * Callback pair: success gets the BaseJson reply, error a message string.
 */
package com.lorrator.sugarmomma.dating.hookupapps.retrifit;

/**
 * 网络请求结果回调
 */
public interface RequestBack<T> {
    void success(BaseJson json);
    void error(String msg);
}
