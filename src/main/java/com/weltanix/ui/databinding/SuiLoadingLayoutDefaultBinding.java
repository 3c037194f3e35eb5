/*
 * Holds the views of a minimal loading layout: a LinearLayout root, which also serves as the
 * content container, and a progress bar inside it. The inflate overloads build the tree and pass
 * it to bind, which checks that the progress bar exists before creating the holder.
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

public final class SuiLoadingLayoutDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbLoading;

  private SuiLoadingLayoutDefaultBinding(@NonNull LinearLayout rootView,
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
  public static SuiLoadingLayoutDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiLoadingLayoutDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached so the returned view is the layout root; the attach
    // flag is applied afterwards, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.sui_loading_layout_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiLoadingLayoutDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout llContent = (LinearLayout) rootView;

    // This is the only child looked up; if it is absent, its resource name goes into the
    // NullPointerException below and no binding is created.
    ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
    if (pbLoading == null) {
      int id = R.id.pb_loading;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SuiLoadingLayoutDefaultBinding((LinearLayout) rootView, llContent, pbLoading);
  }
}
