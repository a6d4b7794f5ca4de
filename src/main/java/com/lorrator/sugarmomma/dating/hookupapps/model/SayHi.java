package com.lorrator.sugarmomma.dating.hookupapps.model;

import java.util.List;

/**
 * Reply of fate/api/question/issue/list: {code, msg, data:[{id, content}]}, the questions one can
 * ask.
 */
public class SayHi {
    private int code;
    private String msg;
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
