package com.lorrator.sugarmomma.dating.hookupapps.model;

/**
 * One post: its text and its image keys joined by ",".
 */
public class ResList {
    private String text;
    private String images;

    public String getText() {
        return text;
    }

    public String getImages() {
        return images;
    }
}
