/*
 * Wires the views of an inflated fragment layout into fields of AccountBookNewFragment and
 * releases them again. The constructor looks up fourteen views in the source view by resource id,
 * each through ViewFinder with a label naming the target field, and assigns them directly to the
 * fragment's fields. unbind nulls those same fields and drops the fragment reference. The two are
 * meant to be paired: construct once on the UI thread after the layout exists, then call unbind
 * once when the views go away.
 */
package com.brisatix.rennevel.ui.accountbook.newaccount;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUIEmptyLayout;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.marquee.MarqueeView;
import com.brisatix.ui.qmui.widget.section.QMUIStickySectionLayout;

import ui.common.ViewFinder;

public class AccountBookNewFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment. It becomes null after unbind, and that null is
   * what marks the bindings as cleared.
   */
  public AccountBookNewFragment target;

  @UiThread
  public AccountBookNewFragment_ViewBinding(AccountBookNewFragment target, View source) {
    this.target = target;

    target.refreshLayout = ViewFinder.findRequiredViewAsType(source,
        R.id.account_book_refresh_layout, "field 'refreshLayout'", WRefreshLayout.class);
    target.qmuiStickySectionLayout = ViewFinder.findRequiredViewAsType(source,
        R.id.section_layout, "field 'qmuiStickySectionLayout'", QMUIStickySectionLayout.class);
    target.ivBookToTop = ViewFinder.findRequiredViewAsType(source,
        R.id.account_book_to_top, "field 'ivBookToTop'", AppCompatImageView.class);
    target.tvNewTrade = ViewFinder.findRequiredViewAsType(source,
        R.id.tv_new_trade, "field 'tvNewTrade'", TextView.class);
    target.marqueeView = ViewFinder.findRequiredViewAsType(source,
        R.id.marquee, "field 'marqueeView'", MarqueeView.class);
    // Unlike the other lookups, this one passes no class, so the field receives a plain View.
    target.vAccountBookError = ViewFinder.findRequiredView(source,
        R.id.account_book_error, "field 'vAccountBookError'");
    target.btnRefresh = ViewFinder.findRequiredViewAsType(source, R.id.inc_error_refresh_btn,
        "field 'btnRefresh'", SUIButton.class);
    target.mLlContentContainer = ViewFinder.findRequiredViewAsType(source,
        R.id.ll_top_content, "field 'mLlContentContainer'", LinearLayout.class);
    target.llSort = ViewFinder.findRequiredViewAsType(source,
        R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.llFilter = ViewFinder.findRequiredViewAsType(source,
        R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.flAccountBook = ViewFinder.findRequiredViewAsType(source,
        R.id.fl_accountbook, "field 'flAccountBook'", FrameLayout.class);
    target.rlAccountBookNew = ViewFinder.findRequiredViewAsType(source,
        R.id.rl_accountbook_new, "field 'rlAccountBookNew'", RelativeLayout.class);
    target.flAccountBookOrder = ViewFinder.findRequiredViewAsType(source,
        R.id.fl_accountbook_order, "field 'flAccountBookOrder'", FrameLayout.class);
    target.layoutEmptyPermissionAccountBook = ViewFinder.findRequiredViewAsType(source, R.id.layout_empty_permission_account_book,
        "field 'layoutEmptyPermissionAccountBook'", SUIEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBookNewFragment target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its views without keeping them reachable. Any
    // field added to the constructor needs a matching line here.
    target.refreshLayout = null;
    target.qmuiStickySectionLayout = null;
    target.ivBookToTop = null;
    target.tvNewTrade = null;
    target.marqueeView = null;
    target.vAccountBookError = null;
    target.btnRefresh = null;
    target.mLlContentContainer = null;
    target.llSort = null;
    target.llFilter = null;
    target.flAccountBook = null;
    target.rlAccountBookNew = null;
    target.flAccountBookOrder = null;
    target.layoutEmptyPermissionAccountBook = null;
  }
}
