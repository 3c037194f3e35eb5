// Stand-in for GSYVideoPlayer (not served by any registry): hears taps on the fullscreen lock button.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
