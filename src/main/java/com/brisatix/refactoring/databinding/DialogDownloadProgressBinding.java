/*
 * View binding for the dialog_download_progress layout. inflate builds the view tree and passes it
 * to bind, which looks up four child views by ID. Only if all four are found does bind store them
 * with the LinearLayout root in a holder of final fields. A missing child stops bind with a
 * NullPointerException naming that child's resource.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogCommonHeaderImg;

  @NonNull
  public final TextView dialogDownloadProgressProgress;

  @NonNull
  public final ProgressBar dialogDownloadProgressProgressBar;

  @NonNull
  public final TextView tvDownloadDesc;

  private DialogDownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogCommonHeaderImg,
      @NonNull TextView dialogDownloadProgressProgress,
      @NonNull ProgressBar dialogDownloadProgressProgressBar, @NonNull TextView tvDownloadDesc) {
    this.rootView = rootView;
    this.dialogCommonHeaderImg = dialogCommonHeaderImg;
    this.dialogDownloadProgressProgress = dialogDownloadProgressProgress;
    this.dialogDownloadProgressProgressBar = dialogDownloadProgressProgressBar;
    this.tvDownloadDesc = tvDownloadDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; attaching is
    // done afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.dialog_common_header_img;
      // findChildViewById searches below rootView. For example, if the header image exists but the
      // progress text does not, id holds R.id.dialog_download_progress_progress at the break and
      // the message names it.
      ImageView dialogCommonHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonHeaderImg == null) {
        break missingId;
      }

      id = R.id.dialog_download_progress_progress;
      TextView dialogDownloadProgressProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadProgressProgress == null) {
        break missingId;
      }

      id = R.id.dialog_download_progress_progress_bar;
      ProgressBar dialogDownloadProgressProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadProgressProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_download_desc;
      TextView tvDownloadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new DialogDownloadProgressBinding((LinearLayout) rootView, dialogCommonHeaderImg,
          dialogDownloadProgressProgress, dialogDownloadProgressProgressBar, tvDownloadDesc);
    }
    // getResourceName gives the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
