/*
 * Holds typed references into the sui_dialog_middle layout. inflate builds the tree and hands its
 * root to bind, which fetches the two required children by ID and keeps them in final fields
 * alongside the root. Callers may also bind a root they inflated themselves, and either way an
 * instance exists only when both children were found.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiDialogMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogMiddelUndermsg;

  @NonNull
  public final TextView dialogMiddleText;

  private SuiDialogMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogMiddelUndermsg, @NonNull TextView dialogMiddleText) {
    this.rootView = rootView;
    this.dialogMiddelUndermsg = dialogMiddelUndermsg;
    this.dialogMiddleText = dialogMiddleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiDialogMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiDialogMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sui_dialog_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiDialogMiddleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID that was missing, so the error
    // names the first absent view in lookup order.
    missingId: {
      id = R.id.dialog_middel_undermsg;
      LinearLayout dialogMiddelUndermsg = rootView.findViewById(id);
      if (dialogMiddelUndermsg == null) {
        break missingId;
      }

      id = R.id.dialog_middle_text;
      TextView dialogMiddleText = rootView.findViewById(id);
      if (dialogMiddleText == null) {
        break missingId;
      }

      return new SuiDialogMiddleBinding((LinearLayout) rootView, dialogMiddelUndermsg,
          dialogMiddleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
