// Stand-in for the Weex SDK (not served by any registry): the image view of the image component; it knows the component that owns it.
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.taobao.weex.ui.component.WXComponent;

public class WXImageView extends ImageView {
    private WXComponent mComponent;

    public WXImageView(Context context) {
        super(context);
    }

    public void holdComponent(WXComponent component) {
        mComponent = component;
    }

    public WXComponent getComponent() {
        return mComponent;
    }
}
