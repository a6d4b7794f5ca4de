package com.lorrator.sugarmomma.dating.hookupapps.bean;

import java.util.List;

/**
 * data of getDynamicList: {resList:[{text, images}]}, images being image keys joined by ";".
 */
public class DynamicBean {
    private List<ResListBean> resList;

    public List<ResListBean> getResList() {
        return resList;
    }

    public static class ResListBean {
        private String text;
        private String images;

        public String getText() {
            return text;
        }

        public String getImages() {
            return images;
        }
    }
}
