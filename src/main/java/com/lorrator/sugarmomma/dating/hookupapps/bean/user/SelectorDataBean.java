/*
 * Holds what a selector dialog shows: a title, a text, a type and the entries for that type. Each
 * setter replaces its value whole.
 */
package com.lorrator.sugarmomma.dating.hookupapps.bean.user;

import com.lorrator.sugarmomma.dating.hookupapps.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a DialogSelector: type 1 is a single choice over options, type 2 a multiple choice
 * over info.
 */
public class SelectorDataBean {
    private String title;
    private String toastText;
    /**
     * Stays 0 until set, which is neither 1 nor 2.
     */
    private int type;
    /**
     * Both lists start empty, so their getters return a list, not null, unless a setter was given
     * null.
     */
    private List<String> options = new ArrayList<>();
    private List<DataInfo> info = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        // Stores the caller's list itself, so later changes to it show through getOptions().
        this.options = options;
    }

    public List<DataInfo> getInfo() {
        return info;
    }

    public void setInfo(List<DataInfo> info) {
        this.info = info;
    }
}
