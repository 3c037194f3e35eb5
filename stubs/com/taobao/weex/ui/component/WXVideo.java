// Stand-in for the Weex SDK (not served by any registry): the video component; no player is rebuilt, the host view is a plain frame.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

public class WXVideo extends WXComponent<FrameLayout> {
    public WXVideo(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, isLazy, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(@NonNull Context context) {
        return new FrameLayout(context);
    }
}
