/*
 * Builds a typed view holder for the store_info_fragment layout. inflate loads the resource and
 * calls bind, which must find nine children by ID, eight WTTView fields and one
 * SwipeOnlyPullLayout. Only then does bind create the immutable binding around the LinearLayout
 * root. Code using it reads the views from the public fields and never repeats the lookups.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.ui.pull.swipe.SwipeOnlyPullLayout;
import com.brisatix.refactoring.R;
import com.brisatix.ui.widget.WTTView;

public final class StoreInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WTTView fragMerchantInfoAddr;

  @NonNull
  public final WTTView fragMerchantInfoContact;

  @NonNull
  public final WTTView fragMerchantInfoEmail;

  @NonNull
  public final WTTView fragMerchantInfoName;

  @NonNull
  public final WTTView fragMerchantInfoPhone;

  @NonNull
  public final WTTView fragMerchantInfoRange;

  @NonNull
  public final WTTView fragMerchantInfoSn;

  @NonNull
  public final SwipeOnlyPullLayout fragMerchantInfoSwipeRefreshLayout;

  @NonNull
  public final WTTView fragMerchantInfoType;

  /**
   * Private, so every instance comes from bind, which passes only views it found, in the same
   * order as the lookups.
   */
  private StoreInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull WTTView fragMerchantInfoAddr, @NonNull WTTView fragMerchantInfoContact,
      @NonNull WTTView fragMerchantInfoEmail, @NonNull WTTView fragMerchantInfoName,
      @NonNull WTTView fragMerchantInfoPhone, @NonNull WTTView fragMerchantInfoRange,
      @NonNull WTTView fragMerchantInfoSn,
      @NonNull SwipeOnlyPullLayout fragMerchantInfoSwipeRefreshLayout,
      @NonNull WTTView fragMerchantInfoType) {
    this.rootView = rootView;
    this.fragMerchantInfoAddr = fragMerchantInfoAddr;
    this.fragMerchantInfoContact = fragMerchantInfoContact;
    this.fragMerchantInfoEmail = fragMerchantInfoEmail;
    this.fragMerchantInfoName = fragMerchantInfoName;
    this.fragMerchantInfoPhone = fragMerchantInfoPhone;
    this.fragMerchantInfoRange = fragMerchantInfoRange;
    this.fragMerchantInfoSn = fragMerchantInfoSn;
    this.fragMerchantInfoSwipeRefreshLayout = fragMerchantInfoSwipeRefreshLayout;
    this.fragMerchantInfoType = fragMerchantInfoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's type supply layout parameters for the
    // root's layout attributes while inflate still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.store_info_fragment, parent, false);
    // A true attachToParent requires a non-null parent; the root is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreInfoFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception below.
    int id;
    // Lookups run in field order from frag_merchant_info_addr to frag_merchant_info_type, with id
    // set before each one. If the first six are found but frag_merchant_info_sn is absent, the
    // seventh check breaks, the swipe layout and the type view are not searched, and the exception
    // names frag_merchant_info_sn.
    missingId: {
      id = R.id.frag_merchant_info_addr;
      WTTView fragMerchantInfoAddr = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoAddr == null) {
        break missingId;
      }

      id = R.id.frag_merchant_info_contact;
      WTTView fragMerchantInfoContact = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoContact == null) {
        break missingId;
      }

      id = R.id.frag_merchant_info_email;
      WTTView fragMerchantInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoEmail == null) {
        break missingId;
      }

      id = R.id.frag_merchant_info_name;
      WTTView fragMerchantInfoName = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoName == null) {
        break missingId;
      }

      id = R.id.frag_merchant_info_phone;
      WTTView fragMerchantInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoPhone == null) {
        break missingId;
      }

      id = R.id.frag_merchant_info_range;
      WTTView fragMerchantInfoRange = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoRange == null) {
        break missingId;
      }

      id = R.id.frag_merchant_info_sn;
      WTTView fragMerchantInfoSn = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoSn == null) {
        break missingId;
      }

      // The one child that is not a WTTView; it is found the same way as the others, among the
      // views below rootView.
      id = R.id.frag_merchant_info_swipe_refresh_layout;
      SwipeOnlyPullLayout fragMerchantInfoSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.frag_merchant_info_type;
      WTTView fragMerchantInfoType = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoType == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new StoreInfoFragmentBinding((LinearLayout) rootView, fragMerchantInfoAddr,
          fragMerchantInfoContact, fragMerchantInfoEmail, fragMerchantInfoName,
          fragMerchantInfoPhone, fragMerchantInfoRange, fragMerchantInfoSn,
          fragMerchantInfoSwipeRefreshLayout, fragMerchantInfoType);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into a readable name
    // for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
