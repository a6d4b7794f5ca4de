// Stand-in for the Tencent IM SDK (old TIM API) TIMCallBack; the chat cloud cannot be reached here.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
