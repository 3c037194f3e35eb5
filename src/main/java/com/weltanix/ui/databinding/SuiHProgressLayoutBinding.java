/*
 * Binds the sui_h_progress_layout layout: a LinearLayout root with a SUIHProgressSingle progress
 * view, a status ImageView and a description TextView. inflate builds the view tree and hands its
 * root to bind. bind resolves the three children by id in a fixed order and throws, naming the
 * first one it cannot find. The resulting object only keeps final references to those views.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.progress.SUIHProgressSingle;

public final class SuiHProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under id_progressbar01 must be a SUIHProgressSingle or a subclass, because
   * findViewById's generic result is cast at the assignment in bind.
   */
  @NonNull
  public final SUIHProgressSingle idProgressbar01;

  @NonNull
  public final ImageView ivProStatusIcon;

  @NonNull
  public final TextView tvPrePresentDesc;

  private SuiHProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SUIHProgressSingle idProgressbar01, @NonNull ImageView ivProStatusIcon,
      @NonNull TextView tvPrePresentDesc) {
    this.rootView = rootView;
    this.idProgressbar01 = idProgressbar01;
    this.ivProStatusIcon = ivProStatusIcon;
    this.tvPrePresentDesc = tvPrePresentDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiHProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiHProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching to it is left to the branch below.
    View root = inflater.inflate(R.layout.sui_h_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiHProgressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run progress bar, then icon, then description, and a break skips the constructor
    // with id holding the failed lookup. For example, if only the icon is absent, the message
    // names iv_pro_status_icon.
    missingId: {
      id = R.id.id_progressbar01;
      SUIHProgressSingle idProgressbar01 = rootView.findViewById(id);
      if (idProgressbar01 == null) {
        break missingId;
      }

      id = R.id.iv_pro_status_icon;
      ImageView ivProStatusIcon = rootView.findViewById(id);
      if (ivProStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_pre_present_desc;
      TextView tvPrePresentDesc = rootView.findViewById(id);
      if (tvPrePresentDesc == null) {
        break missingId;
      }

      // Every null case has broken out above, so all three views passed to the constructor are
      // non-null.
      return new SuiHProgressLayoutBinding((LinearLayout) rootView, idProgressbar01, ivProStatusIcon,
          tvPrePresentDesc);
    }
    // The numeric id is resolved to its resource name so that the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
