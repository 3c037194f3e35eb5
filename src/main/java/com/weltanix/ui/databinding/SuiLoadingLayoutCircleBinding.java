/*
 * Binds sui_loading_layout_circle, a LinearLayout root plus one ProgressBar found by the id
 * pb_loading. The root is exposed twice, as getRoot() and as llContent. inflate produces the root
 * and calls bind, which either returns the binding or throws naming pb_loading.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiLoadingLayoutCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns it from the root by cast.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbLoading;

  private SuiLoadingLayoutCircleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiLoadingLayoutCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiLoadingLayoutCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout params; the root is not attached
    // here.
    View root = inflater.inflate(R.layout.sui_loading_layout_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiLoadingLayoutCircleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // llContent comes from the root before id is assigned. This is allowed because id is read
      // only after a break, and the one break follows the assignment of pb_loading.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      return new SuiLoadingLayoutCircleBinding((LinearLayout) rootView, llContent, pbLoading);
    }
    // pb_loading is the only id that can be named here, since it is the only one looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
