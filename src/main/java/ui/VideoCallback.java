package ui;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * The player's callback under the name the login preview uses: each state callback does nothing
 * until it is overridden.
 */
public class VideoCallback extends GSYSampleCallBack {
}
