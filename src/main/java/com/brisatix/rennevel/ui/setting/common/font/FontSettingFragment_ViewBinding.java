/*
 * Wires the views of FontSettingFragment. The constructor looks up each id in the inflated source
 * view and stores the view in the matching field of the target, and unbind clears the same fields.
 * Each lookup also passes a description of the field and the expected view class to ViewFinder.
 */
package com.brisatix.rennevel.ui.setting.common.font;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class FontSettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  public FontSettingFragment target;

  /**
   * All views are looked up under source, so source must be the fragment's inflated layout.
   */
  @UiThread
  public FontSettingFragment_ViewBinding(FontSettingFragment target, View source) {
    this.target = target;

    target.llBgWhite = ViewFinder.findViewAsType(source, R.id.fl_bg_white, "field 'llBgWhite'", FrameLayout.class);
    target.mTvDate = ViewFinder.findViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDateDesc = ViewFinder.findViewAsType(source, R.id.tv_date_desc, "field 'mTvDateDesc'", TextView.class);
    target.mTvTradeNum = ViewFinder.findViewAsType(source, R.id.tv_trade_num, "field 'mTvTradeNum'", TextView.class);
    target.mTvTradeMoney = ViewFinder.findViewAsType(source, R.id.tv_trade_money, "field 'mTvTradeMoney'", TextView.class);
    target.mRv = ViewFinder.findViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mBtnFinish = ViewFinder.findViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", SUIButton.class);
    target.mIvArrowRight = ViewFinder.findViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", SUIIcon.class);
    target.mFontScale = ViewFinder.findViewAsType(source, R.id.font_scale, "field 'mFontScale'", FontScaleView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null; clearing the fields
   * drops the fragment's references to the views of this layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    FontSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBgWhite = null;
    target.mTvDate = null;
    target.mTvDateDesc = null;
    target.mTvTradeNum = null;
    target.mTvTradeMoney = null;
    target.mRv = null;
    target.mBtnFinish = null;
    target.mIvArrowRight = null;
    target.mFontScale = null;
  }
}
