/*
 * Holds typed references to the views of the withdraw_card_detail_fragment layout so callers can
 * reach them without repeated id lookups. Either inflate method builds the view tree and hands its
 * root to bind, and bind can also be called directly on a tree that is already inflated. bind
 * finds each required child by id and passes them all to the private constructor. A missing child
 * stops binding with a NullPointerException that names its resource, so a finished binding never
 * holds a null view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTEView;
import com.brisatix.ui.widget.WTTView;

public final class WithdrawCardDetailFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root it receives to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once and is never null, because bind throws instead
   * of building a binding with a missing view.
   */
  @NonNull
  public final Button btnToCommit;

  @NonNull
  public final TextView cardDetailTip;

  @NonNull
  public final TextView tvBankcardValidityTip;

  @NonNull
  public final WTEView wteBankcardValidity;

  @NonNull
  public final WTEView wteCardArea;

  @NonNull
  public final WTEView wteCardBank;

  @NonNull
  public final WTTView wteCardBelong;

  @NonNull
  public final WTEView wteCardSubBank;

  private WithdrawCardDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnToCommit, @NonNull TextView cardDetailTip,
      @NonNull TextView tvBankcardValidityTip, @NonNull WTEView wteBankcardValidity,
      @NonNull WTEView wteCardArea, @NonNull WTEView wteCardBank, @NonNull WTTView wteCardBelong,
      @NonNull WTEView wteCardSubBank) {
    this.rootView = rootView;
    this.btnToCommit = btnToCommit;
    this.cardDetailTip = cardDetailTip;
    this.tvBankcardValidityTip = tvBankcardValidityTip;
    this.wteBankcardValidity = wteBankcardValidity;
    this.wteCardArea = wteCardArea;
    this.wteCardBank = wteCardBank;
    this.wteCardBelong = wteCardBelong;
    this.wteCardSubBank = wteCardSubBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawCardDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawCardDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. The parent is still
    // passed so the root's layout params are built for it. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.withdraw_card_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawCardDetailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_to_commit;
      // Searches only below rootView, so a view with this id that is the root itself is not found.
      // The checks run in a fixed order, and the first null ends the block.
      Button btnToCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnToCommit == null) {
        break missingId;
      }

      id = R.id.card_detail_tip;
      TextView cardDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailTip == null) {
        break missingId;
      }

      id = R.id.tv_bankcard_validity_tip;
      TextView tvBankcardValidityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBankcardValidityTip == null) {
        break missingId;
      }

      id = R.id.wte_bankcard_validity;
      WTEView wteBankcardValidity = ViewBindings.findChildViewById(rootView, id);
      if (wteBankcardValidity == null) {
        break missingId;
      }

      id = R.id.wte_card_area;
      WTEView wteCardArea = ViewBindings.findChildViewById(rootView, id);
      if (wteCardArea == null) {
        break missingId;
      }

      id = R.id.wte_card_bank;
      WTEView wteCardBank = ViewBindings.findChildViewById(rootView, id);
      if (wteCardBank == null) {
        break missingId;
      }

      id = R.id.wte_card_belong;
      WTTView wteCardBelong = ViewBindings.findChildViewById(rootView, id);
      if (wteCardBelong == null) {
        break missingId;
      }

      id = R.id.wte_card_sub_bank;
      WTEView wteCardSubBank = ViewBindings.findChildViewById(rootView, id);
      if (wteCardSubBank == null) {
        break missingId;
      }

      return new WithdrawCardDetailFragmentBinding((LinearLayout) rootView, btnToCommit,
          cardDetailTip, tvBankcardValidityTip, wteBankcardValidity, wteCardArea, wteCardBank,
          wteCardBelong, wteCardSubBank);
    }
    // For example, if btn_to_commit is found but card_detail_tip is not, id still holds
    // R.id.card_detail_tip and the message ends with its full resource name. Views after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
