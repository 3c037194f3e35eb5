// Stand-in for the Weex SDK (not served by any registry): told when an instance creates, shows and destroys a component.
package com.taobao.weex;

import android.view.View;

import com.taobao.weex.ui.component.WXComponent;

public interface ComponentObserver {
    void onCreate(WXComponent component);

    void onPreDestory(WXComponent component);

    void onViewCreated(WXComponent component, View view);
}
