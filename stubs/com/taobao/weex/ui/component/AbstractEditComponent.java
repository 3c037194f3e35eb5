// Stand-in for the Weex SDK (not served by any registry): base of the input components: a WXEditText with placeholder and text attributes.
package com.taobao.weex.ui.component;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.view.WXEditText;

public abstract class AbstractEditComponent extends WXComponent<WXEditText> {
    public AbstractEditComponent(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, isLazy, basicComponentData);
    }

    @Override
    protected WXEditText initComponentHostView(@NonNull Context context) {
        WXEditText editText = new WXEditText(context);
        appleStyleAfterCreated(editText);
        return editText;
    }

    protected void appleStyleAfterCreated(WXEditText editText) {
        editText.setSingleLine(true);
    }

    @WXComponentProp(name = "placeholder")
    public void setPlaceholder(String placeholder) {
        if (getHostView() != null && placeholder != null) {
            getHostView().setHint(placeholder);
        }
    }
}
