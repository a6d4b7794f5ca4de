package com.lorrator.sugarmomma.dating.hookupapps.bean;

/**
 * One row of a multiple-choice selector: its text and whether it is checked.
 */
public class DataInfo {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
