// Stand-in for the Weex SDK (not served by any registry): measures the content box of a component for the layout engine.
package com.taobao.weex.layout;

import com.taobao.weex.ui.component.WXComponent;

public abstract class ContentBoxMeasurement {
    protected WXComponent mComponent;

    public ContentBoxMeasurement(WXComponent component) {
        this.mComponent = component;
    }
}
