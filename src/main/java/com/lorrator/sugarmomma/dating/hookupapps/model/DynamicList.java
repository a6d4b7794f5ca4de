/*
 * Gson target for the dynamic-list reply; getData then getResList yields the posts, and either
 * step returns null when the reply lacks that key.
 */
package com.lorrator.sugarmomma.dating.hookupapps.model;

import java.util.List;

/**
 * Reply of fate/api/dynamic/getDynamicList/{page}: {code, msg, data:{resList:[...]}}.
 */
public class DynamicList {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResList> resList;

        public List<ResList> getResList() {
            return resList;
        }
    }
}
