/*
 * Binds the dialog_list_bottom_item_center layout, a LinearLayout root with a single TextView
 * label. inflate creates the views, and bind checks that the label exists. bind then returns a
 * binding, or throws a NullPointerException carrying the label's resource name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogListBottomItemCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogListItemLabel;

  private DialogListBottomItemCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogListItemLabel) {
    this.rootView = rootView;
    this.dialogListItemLabel = dialogListItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBottomItemCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBottomItemCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params, with attachment left to the
    // addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_list_bottom_item_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBottomItemCenterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // With a single required view, dialog_list_item_label is the only id the error can ever name.
    missingId: {
      id = R.id.dialog_list_item_label;
      TextView dialogListItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogListItemLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialogListBottomItemCenterBinding((LinearLayout) rootView, dialogListItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
