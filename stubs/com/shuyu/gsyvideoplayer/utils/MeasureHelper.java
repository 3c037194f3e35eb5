// Stand-in for GSYVideoPlayer (not served by any registry): where a render view learns the video's size.
package com.shuyu.gsyvideoplayer.utils;

public class MeasureHelper {
    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();

        int getVideoSarNum();

        int getVideoSarDen();
    }
}
