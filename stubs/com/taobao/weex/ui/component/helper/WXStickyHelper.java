// Stand-in for the Weex SDK (not served by any registry): pins the sticky children of a scroller; the stand-in scroller has none to pin.
package com.taobao.weex.ui.component.helper;

import com.taobao.weex.ui.component.WXScroller;

public class WXStickyHelper {
    public WXStickyHelper(WXScroller scroller) {
    }
}
