package com.lorrator.sugarmomma.dating.hookupapps.retrifit;

/**
 * Body of an album upload, sent as Gson JSON {"imgCode","imgUrl","isCover"}. imgCode is the
 * 1-based photo slot, imgUrl the uploaded image key.
 */
public class RequestParams {
    private String imgCode;
    private String imgUrl;
    private String isCover;

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsCover() {
        return isCover;
    }

    public void setIsCover(String isCover) {
        this.isCover = isCover;
    }
}
