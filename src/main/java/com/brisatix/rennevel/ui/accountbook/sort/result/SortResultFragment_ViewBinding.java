/*
 * Assigns each of the fragment's annotated view fields from the view with the matching id under a
 * source view, and sets those fields back to null on unbind.
 */
package com.brisatix.rennevel.ui.accountbook.sort.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.marquee.MarqueeView;

public class SortResultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as cleared.
   */
  public SortResultFragment target;

  @UiThread
  public SortResultFragment_ViewBinding(SortResultFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view is not of
    // the expected type. A layout missing one of these views therefore fails at binding time.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'marqueeView'", MarqueeView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", WRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.btnRefreshLoad = Utils.findRequiredViewAsType(source, R.id.btn_refresh_load, "field 'btnRefreshLoad'", SUIButton.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", SUIIcon.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.flBgWhite = Utils.findRequiredViewAsType(source, R.id.fl_bg_white, "field 'flBgWhite'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortResultFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer points at the fragment even before its fields are
    // reset.
    this.target = null;

    // Afterwards the fragment holds none of these views, and any of these fields read after unbind
    // is null.
    target.marqueeView = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.refreshLayout = null;
    target.rv = null;
    target.rlEmpty = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.btnRefreshLoad = null;
    target.llSort = null;
    target.ivSort = null;
    target.llFilter = null;
    target.flBgWhite = null;
  }
}
