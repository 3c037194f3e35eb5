/*
 * Binds the merchant verification menu layout, a LinearLayout root, to typed references for its
 * RecyclerView and SwipeOnlyPullLayout. Both inflate methods end in bind, which can also be called
 * on a root inflated elsewhere. bind looks up each child by resource id and throws a
 * NullPointerException naming the first missing one, so every returned instance holds non-null
 * views.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeOnlyPullLayout;

public final class MerchantVerificationMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragMerchantInfoAuthModules;

  @NonNull
  public final SwipeOnlyPullLayout incRefreshLayout;

  private MerchantVerificationMenuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragMerchantInfoAuthModules,
      @NonNull SwipeOnlyPullLayout incRefreshLayout) {
    this.rootView = rootView;
    this.fragMerchantInfoAuthModules = fragMerchantInfoAuthModules;
    this.incRefreshLayout = incRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantVerificationMenuFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantVerificationMenuFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below so that
    // bind always gets the layout root, and passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.merchant_verification_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantVerificationMenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so after a break it names the view that was not found, and
      // the message below reports it.
      id = R.id.frag_merchant_info_auth_modules;
      RecyclerView fragMerchantInfoAuthModules = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoAuthModules == null) {
        break missingId;
      }

      id = R.id.inc_refresh_layout;
      SwipeOnlyPullLayout incRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (incRefreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new MerchantVerificationMenuFragmentBinding((LinearLayout) rootView,
          fragMerchantInfoAuthModules, incRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
