/*
 * Fills SortFragment's view fields from a root view and clears them again. The constructor finds
 * each of the seven views by id as its widget type and writes it into the fragment's field; unbind
 * nulls those fields and the held target, so a second unbind throws.
 */
package com.brisatix.rennevel.ui.accountbook.sort;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUITag;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;

import butterknife.internal.Utils;

public class SortFragment_ViewBinding implements Unbinder {
  public SortFragment target;

  @UiThread
  public SortFragment_ViewBinding(SortFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.tvSortMoneyEsc = Utils.findRequiredViewAsType(source, R.id.tv_sort_money_esc, "field 'tvSortMoneyEsc'", SUITag.class);
    target.tvSortMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_sort_money_desc, "field 'tvSortMoneyDesc'", SUITag.class);
    target.tvSortTimeEsc = Utils.findRequiredViewAsType(source, R.id.tv_sort_time_esc, "field 'tvSortTimeEsc'", SUITag.class);
    target.tvSortTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_sort_time_desc, "field 'tvSortTimeDesc'", SUITag.class);
    target.wttvTime = Utils.findRequiredViewAsType(source, R.id.wttv_time, "field 'wttvTime'", SUIFormsItem.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvRest'", SUIButton.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", SUIButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently
    // passing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the binding stops holding the fragment.
    this.target = null;

    target.tvSortMoneyEsc = null;
    target.tvSortMoneyDesc = null;
    target.tvSortTimeEsc = null;
    target.tvSortTimeDesc = null;
    target.wttvTime = null;
    target.tvRest = null;
    target.tvSort = null;
  }
}
