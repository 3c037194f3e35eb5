// Stand-in for the Weex SDK (not served by any registry): the width and height that the layout gives a component.
package com.taobao.weex.ui.action;

public class GraphicSize {
    private float mWidth;
    private float mHeight;

    public GraphicSize(float width, float height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void update(float width, float height) {
        this.mWidth = width;
        this.mHeight = height;
    }
}
