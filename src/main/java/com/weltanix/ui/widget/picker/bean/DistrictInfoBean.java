package com.weltanix.ui.widget.picker.bean;

/**
 * A district of the region picker: its name (shown on the wheel) and its administrative code.
 */
public class DistrictInfoBean {

    private String name;
    private String code;

    public DistrictInfoBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
