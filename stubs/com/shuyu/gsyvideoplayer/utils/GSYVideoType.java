// Stand-in for GSYVideoPlayer (not served by any registry): the global show type (scaling) and render type.
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    private static int showType;
    /** 0 renders with a TextureView, 1 with a SurfaceView, 2 with a GL view. */
    private static int renderType;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getRenderType() {
        return renderType;
    }
}
