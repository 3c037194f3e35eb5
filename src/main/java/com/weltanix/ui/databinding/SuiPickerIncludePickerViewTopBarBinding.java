/*
 * Binds the cancel button, submit button and title text of a top-bar layout whose root is a
 * RelativeLayout, and exposes them as final fields. Callers either pass an already inflated view
 * to bind or let inflate build the layout and then bind it. Both paths end in the private
 * constructor, which only stores the references. bind fails with a NullPointerException naming the
 * first required id it cannot find.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiPickerIncludePickerViewTopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * Refers to the same object as rootView, because bind reuses the root instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout rvTopBar;

  @NonNull
  public final TextView tvTitle;

  private SuiPickerIncludePickerViewTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull RelativeLayout rvTopBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.rvTopBar = rvTopBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiPickerIncludePickerViewTopBarBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. Lookups
    // run in the order btnCancel, btnSubmit, tvTitle, so the first absent one is the one reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root itself is used as the top bar. A root that is not a RelativeLayout fails here
      // with ClassCastException rather than with the missing-id message.
      RelativeLayout rvTopBar = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SuiPickerIncludePickerViewTopBarBinding((RelativeLayout) rootView, btnCancel,
          btnSubmit, rvTopBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuiPickerIncludePickerViewTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiPickerIncludePickerViewTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent for layout params. The root is then added
    // by hand, so bind always gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.sui_picker_include_picker_view_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
