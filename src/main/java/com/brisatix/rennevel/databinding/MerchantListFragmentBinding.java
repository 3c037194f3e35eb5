/*
 * Gives typed access to the four required views of the merchant_list_fragment layout, whose root
 * is a LinearLayout. inflate builds the tree and passes its root to bind, which finds each view
 * below the root and throws naming the first id not found.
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

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUISearchLayout;
import com.brisatix.rennevel.R;

public final class MerchantListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SUIButton btnSure;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SUISearchLayout searchView;

  /**
   * Declared as a plain View, so a view of any class carrying the v_shade id satisfies the lookup.
   */
  @NonNull
  public final View vShade;

  private MerchantListFragmentBinding(@NonNull LinearLayout rootView, @NonNull SUIButton btnSure,
      @NonNull RecyclerView rv, @NonNull SUISearchLayout searchView, @NonNull View vShade) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.rv = rv;
    this.searchView = searchView;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the new root itself; the optional attach is done
    // afterwards with addView.
    View root = inflater.inflate(R.layout.merchant_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return and goes to the throw, where id names the failed lookup.
    missingId: {
      id = R.id.btn_sure;
      SUIButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search_view;
      SUISearchLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.v_shade;
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root element is not a LinearLayout.
      return new MerchantListFragmentBinding((LinearLayout) rootView, btnSure, rv, searchView,
          vShade);
    }
    // Example: with search_view absent, btn_sure and rv are found, the third lookup breaks,
    // v_shade is never checked, and the message names id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
