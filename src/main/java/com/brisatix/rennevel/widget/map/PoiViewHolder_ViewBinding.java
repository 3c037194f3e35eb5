/*
 * Looks up the row's title, address and check icon by id in the item view and stores them in the
 * holder's fields; unbind clears them again. A missing view, or one of another type, makes the
 * lookup throw with the quoted field name in its message.
 */
package com.brisatix.rennevel.widget.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public class PoiViewHolder_ViewBinding implements Unbinder {
    public PoiViewHolder target;

    @UiThread
    public PoiViewHolder_ViewBinding(PoiViewHolder target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", SUIIcon.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PoiViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.ivCheck = null;
    }
}
