/*
 * Binds sui_loading_layout_content_circle: a LinearLayout root, also exposed as llContent, with a
 * ProgressBar and a TextView found by id. inflate builds the root and passes it to bind, which
 * checks pb_loading and then tv_loading_desc. bind constructs the binding only if both are found.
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

public final class SuiLoadingLayoutContentCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root rather than by looking up an id.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingDesc;

  private SuiLoadingLayoutContentCircleBinding(@NonNull LinearLayout rootView,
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
  public static SuiLoadingLayoutContentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiLoadingLayoutContentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching depends on attachToParent in the next
    // step.
    View root = inflater.inflate(R.layout.sui_loading_layout_content_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiLoadingLayoutContentCircleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Order: root cast to llContent, then pb_loading, then tv_loading_desc. If both views are
    // missing, the message names pb_loading, because the first break skips the second check.
    missingId: {
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_desc;
      TextView tvLoadingDesc = rootView.findViewById(id);
      if (tvLoadingDesc == null) {
        break missingId;
      }

      // Both lookups succeeded, so the constructor receives the root twice, once as rootView and
      // once as llContent, plus the two found views.
      return new SuiLoadingLayoutContentCircleBinding((LinearLayout) rootView, llContent, pbLoading,
          tvLoadingDesc);
    }
    // The failed id is resolved to its resource name, so the exception text names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
