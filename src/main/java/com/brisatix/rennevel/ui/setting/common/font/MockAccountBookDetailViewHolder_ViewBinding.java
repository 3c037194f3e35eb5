/*
 * Fills the five view fields of a MockAccountBookDetailViewHolder from the row view passed as
 * source and sets them back to null on unbind. The target reference works as the bound flag:
 * unbind nulls it first, so a second unbind throws IllegalStateException instead of clearing
 * twice.
 */
package com.brisatix.rennevel.ui.setting.common.font;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class MockAccountBookDetailViewHolder_ViewBinding implements Unbinder {
  public MockAccountBookDetailViewHolder target;

  @UiThread
  public MockAccountBookDetailViewHolder_ViewBinding(MockAccountBookDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the id, a description of the field and the class the view is expected to
    // have.
    target.mAcbSubItemIcon = ViewFinder.findViewAsType(source, R.id.acb_sub_item_icon, "field 'mAcbSubItemIcon'", AppCompatImageView.class);
    target.mSubCtime = ViewFinder.findViewAsType(source, R.id.sub_ctime, "field 'mSubCtime'", TextView.class);
    target.mAcbSubItemOriginalFee = ViewFinder.findViewAsType(source, R.id.acb_sub_item_original_fee, "field 'mAcbSubItemOriginalFee'", TextView.class);
    target.mSubQrcode = ViewFinder.findViewAsType(source, R.id.tv_trade_terminal, "field 'mSubQrcode'", TextView.class);
    target.mContent = ViewFinder.findViewAsType(source, R.id.rl_account_book_detail_content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before the field is nulled, so the clearing below still reaches
    // the holder.
    MockAccountBookDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcbSubItemIcon = null;
    target.mSubCtime = null;
    target.mAcbSubItemOriginalFee = null;
    target.mSubQrcode = null;
    target.mContent = null;
  }
}
