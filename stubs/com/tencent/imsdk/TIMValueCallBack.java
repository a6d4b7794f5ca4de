// Stand-in for the Tencent IM SDK (old TIM API) TIMValueCallBack; the chat cloud cannot be reached here.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
