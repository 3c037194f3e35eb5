/*
 * Holds typed references to the four child views of the bank_promo_item layout and to its
 * RelativeLayout root, built by inflating and then binding. bind checks the children one by one
 * and throws with the resource name of the first one not found. The root needs no lookup because
 * it is the view passed in.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class BankPromoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bankPromoDesc;

  @NonNull
  public final ImageView bankPromoImg;

  @NonNull
  public final TextView bankPromoLink;

  @NonNull
  public final TextView bankPromoName;

  /**
   * This is the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout rlBankPromo;

  private BankPromoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bankPromoDesc, @NonNull ImageView bankPromoImg,
      @NonNull TextView bankPromoLink, @NonNull TextView bankPromoName,
      @NonNull RelativeLayout rlBankPromo) {
    this.rootView = rootView;
    this.bankPromoDesc = bankPromoDesc;
    this.bankPromoImg = bankPromoImg;
    this.bankPromoLink = bankPromoLink;
    this.bankPromoName = bankPromoName;
    this.rlBankPromo = rlBankPromo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankPromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the item root itself; with true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.bank_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankPromoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bank_promo_desc;
      TextView bankPromoDesc = ViewBindings.findChildViewById(rootView, id);
      if (bankPromoDesc == null) {
        break missingId;
      }

      id = R.id.bank_promo_img;
      ImageView bankPromoImg = ViewBindings.findChildViewById(rootView, id);
      if (bankPromoImg == null) {
        break missingId;
      }

      id = R.id.bank_promo_link;
      TextView bankPromoLink = ViewBindings.findChildViewById(rootView, id);
      if (bankPromoLink == null) {
        break missingId;
      }

      id = R.id.bank_promo_name;
      TextView bankPromoName = ViewBindings.findChildViewById(rootView, id);
      if (bankPromoName == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout rlBankPromo = (RelativeLayout) rootView;

      return new BankPromoItemBinding((RelativeLayout) rootView, bankPromoDesc, bankPromoImg,
          bankPromoLink, bankPromoName, rlBankPromo);
    }
    // This line is reached only through a break, with id left at the last ID tried. For example,
    // it holds bank_promo_link if desc and img were found but link was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
