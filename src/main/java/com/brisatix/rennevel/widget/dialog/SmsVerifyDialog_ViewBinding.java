/*
 * Fills each annotated SmsVerifyDialog view field by looking it up by id in the given root view,
 * and clears them all on unbind. The constructor assigns the nine fields that the dialog's methods
 * use. unbind drops its target reference first, so a second call fails fast instead of clearing
 * the fields twice.
 */
package com.brisatix.rennevel.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class SmsVerifyDialog_ViewBinding implements Unbinder {
    public SmsVerifyDialog target;

    @UiThread
    public SmsVerifyDialog_ViewBinding(SmsVerifyDialog target, View source) {
        this.target = target;

        // Fields declared as TextView or EditText use the typed lookup; the dividers and the clear
        // icon are plain View fields and use the untyped one.
        target.tvTitle = ViewFinder.findViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvContent = ViewFinder.findViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
        target.inputSms = ViewFinder.findViewAsType(source, R.id.input_sms, "field 'inputSms'", EditText.class);
        target.tvGetSms = ViewFinder.findViewAsType(source, R.id.get_sms, "field 'tvGetSms'", TextView.class);
        target.btnCancel = ViewFinder.findViewAsType(source, R.id.cancel, "field 'btnCancel'", TextView.class);
        target.btnConfirm = ViewFinder.findViewAsType(source, R.id.confirm, "field 'btnConfirm'", TextView.class);
        target.topDivider = ViewFinder.findView(source, R.id.top_divider, "field 'topDivider'");
        target.bottomDivider = ViewFinder.findView(source, R.id.bottom_divider, "field 'bottomDivider'");
        target.ivSmsClear = ViewFinder.findView(source, R.id.iv_sms_clear, "field 'ivSmsClear'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsVerifyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means any later unbind call hits the
        // IllegalStateException above.
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.inputSms = null;
        target.tvGetSms = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.topDivider = null;
        target.bottomDivider = null;
        target.ivSmsClear = null;
    }
}
