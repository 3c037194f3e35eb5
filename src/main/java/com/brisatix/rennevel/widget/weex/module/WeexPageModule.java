/*
 * Weex module wsPage that lets scripts ask, off the UI thread, whether the hosting fragment is
 * currently visible.
 */
package com.brisatix.rennevel.widget.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;
import com.brisatix.weex.module.WeexBaseModule;

public class WeexPageModule extends WeexBaseModule {
    @Override
    public String getModuleName() {
        return "wsPage";
    }

    /**
     * Visibility is reported only for WeexRenneVelFragment hosts. Any other host yields false.
     */
    @JSMethod(uiThread = false)
    public boolean isShow() {
        Object object = getWeexContainer().getPageControl().getFragment();
        if (object instanceof WeexRenneVelFragment) {
            WeexRenneVelFragment fragment = (WeexRenneVelFragment) object;
            // Fragment.isVisible is true only while the fragment is added, not hidden, and its
            // view is attached and shown.
            return fragment.isVisible();
        }
        return false;
    }
}
