// Stand-in for the Weex SDK (not served by any registry): a scroll view that the scroller component can release.
package com.taobao.weex.ui.view;

public interface IWXScroller {
    void destroy();
}
