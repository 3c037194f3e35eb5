/*
 * Binds a loading layout made of a LinearLayout root with a progress bar and a description text
 * inside it. inflate creates the tree and delegates to bind, which resolves the two children. The
 * resulting holder exposes them as final fields for the life of that view tree.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiLoadingLayoutSingleCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingDesc;

  private SuiLoadingLayoutSingleCircleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvLoadingDesc) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.pbLoading = pbLoading;
    this.tvLoadingDesc = tvLoadingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiLoadingLayoutSingleCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiLoadingLayoutSingleCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout parameters from parent
    // while the returned view stays the inflated root.
    View root = inflater.inflate(R.layout.sui_loading_layout_single_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiLoadingLayoutSingleCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view sets id and leaves the block, and the code after the block always throws, so
    // reaching the return means both lookups succeeded.
    missingId: {
      // No lookup is needed here: llContent is the root itself, and the cast fails for any root
      // that is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        id = R.id.pb_loading;
        break missingId;
      }

      TextView tvLoadingDesc = rootView.findViewById(R.id.tv_loading_desc);
      if (tvLoadingDesc == null) {
        id = R.id.tv_loading_desc;
        break missingId;
      }

      return new SuiLoadingLayoutSingleCircleBinding((LinearLayout) rootView, llContent, pbLoading,
          tvLoadingDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
