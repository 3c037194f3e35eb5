/*
 * Wraps the views of the bank-card item layout so that callers reach each child through a typed
 * final field instead of looking it up again. A binding comes from inflate, which inflates the
 * layout and hands the new root to bind, or from calling bind directly on a root that already
 * exists. bind looks up fourteen child views by id in a fixed order and builds the binding only
 * when every one is found. The first missing view ends the search with a NullPointerException that
 * names it. The fields never change after construction, so a binding stays tied to the view tree
 * it was built from.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WBankStatusView;

public final class BankcardManageItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout so callers
   * need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bankcardManageImg;

  @NonNull
  public final TextView bankcardManageName;

  @NonNull
  public final TextView bankcardManageNum;

  @NonNull
  public final TextView bankcardManageType;

  @NonNull
  public final WBankStatusView bankcardManageVerifySign;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout llBankcardName;

  @NonNull
  public final RelativeLayout rlBankCardLogoBg;

  @NonNull
  public final RelativeLayout rlBankCardName;

  @NonNull
  public final RelativeLayout rlBankcardNum;

  @NonNull
  public final TextView tvBankcardAsterisk;

  @NonNull
  public final TextView tvPromoBanner;

  /**
   * Private, so bind is the only place in this class that creates a binding, and it passes only
   * views it has already checked for null.
   */
  private BankcardManageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bankcardManageImg, @NonNull TextView bankcardManageName,
      @NonNull TextView bankcardManageNum, @NonNull TextView bankcardManageType,
      @NonNull WBankStatusView bankcardManageVerifySign, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivBackground, @NonNull ImageView ivEye,
      @NonNull LinearLayout llBankcardName, @NonNull RelativeLayout rlBankCardLogoBg,
      @NonNull RelativeLayout rlBankCardName, @NonNull RelativeLayout rlBankcardNum,
      @NonNull TextView tvBankcardAsterisk, @NonNull TextView tvPromoBanner) {
    this.rootView = rootView;
    this.bankcardManageImg = bankcardManageImg;
    this.bankcardManageName = bankcardManageName;
    this.bankcardManageNum = bankcardManageNum;
    this.bankcardManageType = bankcardManageType;
    this.bankcardManageVerifySign = bankcardManageVerifySign;
    this.ivArrowRight = ivArrowRight;
    this.ivBackground = ivBackground;
    this.ivEye = ivEye;
    this.llBankcardName = llBankcardName;
    this.rlBankCardLogoBg = rlBankCardLogoBg;
    this.rlBankCardName = rlBankCardName;
    this.rlBankcardNum = rlBankcardNum;
    this.tvBankcardAsterisk = tvBankcardAsterisk;
    this.tvPromoBanner = tvPromoBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere and its layout attributes are
   * not resolved against a container.
   */
  @NonNull
  public static BankcardManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankcardManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which is what bind
    // expects. The parent is still passed so the inflater can build the root's layout parameters
    // from it.
    View root = inflater.inflate(R.layout.bankcard_manage_item, parent, false);
    // Attaching is done here instead of by the inflater. If attachToParent is true and parent is
    // null, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankcardManageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break always leaves it holding the id that failed.
    // For example, if only iv_eye is absent, seven lookups succeed and id is R.id.iv_eye when the
    // block exits.
    missingId: {
      id = R.id.bankcard_manage_img;
      // findChildViewById is generic, so a view found under this id but of another type fails with
      // a ClassCastException at the assignment rather than returning null.
      ImageView bankcardManageImg = ViewBindings.findChildViewById(rootView, id);
      if (bankcardManageImg == null) {
        break missingId;
      }

      id = R.id.bankcard_manage_name;
      TextView bankcardManageName = ViewBindings.findChildViewById(rootView, id);
      if (bankcardManageName == null) {
        break missingId;
      }

      id = R.id.bankcard_manage_num;
      TextView bankcardManageNum = ViewBindings.findChildViewById(rootView, id);
      if (bankcardManageNum == null) {
        break missingId;
      }

      id = R.id.bankcard_manage_type;
      TextView bankcardManageType = ViewBindings.findChildViewById(rootView, id);
      if (bankcardManageType == null) {
        break missingId;
      }

      id = R.id.bankcard_manage_verify_sign;
      WBankStatusView bankcardManageVerifySign = ViewBindings.findChildViewById(rootView, id);
      if (bankcardManageVerifySign == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ll_bankcard_name;
      LinearLayout llBankcardName = ViewBindings.findChildViewById(rootView, id);
      if (llBankcardName == null) {
        break missingId;
      }

      id = R.id.rl_bank_card_logo_bg;
      RelativeLayout rlBankCardLogoBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBankCardLogoBg == null) {
        break missingId;
      }

      id = R.id.rl_bank_card_name;
      RelativeLayout rlBankCardName = ViewBindings.findChildViewById(rootView, id);
      if (rlBankCardName == null) {
        break missingId;
      }

      id = R.id.rl_bankcard_num;
      RelativeLayout rlBankcardNum = ViewBindings.findChildViewById(rootView, id);
      if (rlBankcardNum == null) {
        break missingId;
      }

      id = R.id.tv_bankcard_asterisk;
      TextView tvBankcardAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvBankcardAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_promo_banner;
      TextView tvPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoBanner == null) {
        break missingId;
      }

      // Reaching this line means all fourteen lookups returned non-null. The cast throws a
      // ClassCastException if the layout's top view is not a FrameLayout.
      return new BankcardManageItemBinding((FrameLayout) rootView, bankcardManageImg,
          bankcardManageName, bankcardManageNum, bankcardManageType, bankcardManageVerifySign,
          ivArrowRight, ivBackground, ivEye, llBankcardName, rlBankCardLogoBg, rlBankCardName,
          rlBankcardNum, tvBankcardAsterisk, tvPromoBanner);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
