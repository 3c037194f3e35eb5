/*
 * Gives typed access to a loading layout whose LinearLayout root contains a progress bar and a
 * description text. Callers either inflate through one of the two static inflate methods or pass
 * an existing tree to bind. In both cases bind checks both children and returns a holder whose
 * getRoot is the view to place on screen.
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

public final class SuiLoadingLayoutSingleDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingDesc;

  private SuiLoadingLayoutSingleDefaultBinding(@NonNull LinearLayout rootView,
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
  public static SuiLoadingLayoutSingleDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiLoadingLayoutSingleDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_loading_layout_single_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiLoadingLayoutSingleDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      LinearLayout llContent = (LinearLayout) rootView;

      // pb_loading is checked before tv_loading_desc, so when both are absent the message names
      // pb_loading.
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

      return new SuiLoadingLayoutSingleDefaultBinding((LinearLayout) rootView, llContent, pbLoading,
          tvLoadingDesc);
    }
    // Reached only through a break, with id holding the first missing view, whose resource name
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
