// Stand-in for the Weex SDK (not served by any registry): the position that the layout gives a component.
package com.taobao.weex.ui.action;

public class GraphicPosition {
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;

    public GraphicPosition(float left, float top, float right, float bottom) {
        update(left, top, right, bottom);
    }

    public void update(float left, float top, float right, float bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public float getLeft() {
        return mLeft;
    }

    public float getTop() {
        return mTop;
    }

    public float getRight() {
        return mRight;
    }

    public float getBottom() {
        return mBottom;
    }
}
