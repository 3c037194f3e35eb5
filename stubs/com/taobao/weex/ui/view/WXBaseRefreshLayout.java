// Stand-in for the Weex SDK (not served by any registry): the pull-to-refresh frame that scrollers keep out of their content.
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class WXBaseRefreshLayout extends FrameLayout {
    public WXBaseRefreshLayout(Context context) {
        super(context);
    }
}
