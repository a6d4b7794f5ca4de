// Stand-in for the Tencent IM SDK (old TIM API) TIMImageElem: an image part of a message, by local file path
// (sender and receiver share this process, so the path is what the receiver shows).
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {

    private String path = "";

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
