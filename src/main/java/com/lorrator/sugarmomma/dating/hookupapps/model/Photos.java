package com.lorrator.sugarmomma.dating.hookupapps.model;

/**
 * One album photo of another user: image key and 1-based slot.
 */
public class Photos {
    private String imgUrl;
    private int imgCode;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgCode() {
        return imgCode;
    }
}
