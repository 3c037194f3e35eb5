/*
 * Inflates or wraps the adapter_package_card layout and exposes its single PackageGoodsCardView
 * child beside the LinearLayout root. The inflate overloads only create the view tree and then
 * hand it to bind, which finds the child, casts the root and builds the binding. A missing child
 * makes bind throw a NullPointerException carrying the child's resource name, so a returned
 * binding always holds both views.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.ui.view.PackageGoodsCardView;

public final class AdapterPackageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PackageGoodsCardView packageGoodsView;

  private AdapterPackageCardBinding(@NonNull LinearLayout rootView,
      @NonNull PackageGoodsCardView packageGoodsView) {
    this.rootView = rootView;
    this.packageGoodsView = packageGoodsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPackageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPackageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToRoot is false, and
    // attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.adapter_package_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPackageCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.package_goods_view;
      PackageGoodsCardView packageGoodsView = rootView.findViewById(id);
      if (packageGoodsView == null) {
        break missingId;
      }

      // With only one lookup, reaching this line means the child exists; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new AdapterPackageCardBinding((LinearLayout) rootView, packageGoodsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
