/*
 * Weex edit component whose text field takes focus without raising the soft keyboard.
 * appleStyleAfterCreated turns off keyboard-on-focus once the host view exists. The hint,
 * hintcolor and text properties then style and fill that same host view, and each does nothing
 * while the view or the value is null.
 */
package com.brisatix.rennevel.widget.weex.widget;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.AbstractEditComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXEditText;

import text.TextTranslator;

@Component(lazyload = false)
public class WxWithoutKeyboardEditText extends AbstractEditComponent {
    /**
     * Deprecated overload that drops instanceId and delegates to the four-argument constructor.
     */
    @Deprecated
    public WxWithoutKeyboardEditText(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        this(instance, parent, isLazy, basicComponentData);
    }
    public WxWithoutKeyboardEditText(WXSDKInstance instance, WXVContainer parent,  boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, isLazy, basicComponentData);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void appleStyleAfterCreated(final WXEditText editText) {
        super.appleStyleAfterCreated(editText);
        // setShowSoftInputOnFocus needs API 21, which is why RequiresApi is present. With it set
        // to false, the requestFocus that follows gives the field a cursor without the soft
        // keyboard appearing.
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
    }

    @WXComponentProp(name = "hint")
    public void setHint(String hintText){
        WXEditText editText = getHostView();
        if (editText != null && hintText != null){
            //单行
            editText.setLines(1);
            //尾部省略
            editText.setEllipsize(TextUtils.TruncateAt.END);
            // The hint is formatted by TextTranslator before display, so the text shown can differ
            // from the string the script sent.
            hintText = TextTranslator.getInstance().format(hintText);
            editText.setHint(hintText);
        }
    }
    @WXComponentProp(name = "hintcolor")
    public void setHintColor(String hintcolor){
        EditText editText = (WXEditText) getHostView();
        if (editText != null && hintcolor != null){
            // The color arrives without a leading '#', which is prepended here; for example
            // "ff0000" is parsed as #ff0000. Color.parseColor throws IllegalArgumentException for
            // a string it cannot parse.
            editText.setHintTextColor(Color.parseColor("#" + hintcolor));
        }
    }


    @WXComponentProp(name = "text")
    public void setText(String  name){
        EditText editText = (WXEditText) getHostView();
        if (editText != null && name != null){
            editText.setText(name);
            // After the text is set, the field takes focus and the cursor is placed after the last
            // character; for "abc" the selection is index 3.
            editText.requestFocus();
            editText.setSelection(name.length());
        }
    }

}
