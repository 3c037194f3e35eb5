/*
 * Mutable bean for a badge, made of a code string, an int display, an x/y offset and an int
 * position. Each field has a plain getter and setter with no checks. Unset fields keep Java
 * defaults: a null code and offset, and zero ints.
 */
package com.brisatix.rennevel.widget.weex;

import com.brisatix.rennevel.data.model.IBean;

public class DataBadge implements IBean {
    private String code;
    private int display;
    /**
     * Null until setOffset is called, since nothing here creates one.
     */
    private OffsetBean offset;
    private int position;

    public String getCode() {
        return code;
    }

    public int getDisplay() {
        return display;
    }

    public OffsetBean getOffset() {
        return offset;
    }

    public int getPosition() {
        return position;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setOffset(OffsetBean offset) {
        this.offset = offset;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Nested x/y pair that is also an IBean. Both coordinates default to 0.
     */
    public static class OffsetBean implements IBean {
        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
