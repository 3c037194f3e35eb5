/*
 * Weex fragment whose render-on-create answer follows pullToRefreshEnabled, which defaults to
 * false.
 */
package com.brisatix.rennevel.ui.accountbook.newaccount;

import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;

public class WXOrderFragment extends WeexRenneVelFragment {
    public boolean pullToRefreshEnabled = false;

    @Override
    public boolean shouldRenderOnCreate() {
        return pullToRefreshEnabled;
    }
}
