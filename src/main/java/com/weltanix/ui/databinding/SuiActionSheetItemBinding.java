/*
 * Gives typed access to the sui_action_sheet_item layout: inflate builds the view tree, and bind
 * finds the item_label text view and pairs it with the LinearLayout root.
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

public final class SuiActionSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemLabel;

  private SuiActionSheetItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemLabel) {
    this.rootView = rootView;
    this.itemLabel = itemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiActionSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiActionSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_action_sheet_item, parent, false);
    // A null parent with attachToParent true throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiActionSheetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_label;
      TextView itemLabel = rootView.findViewById(id);
      if (itemLabel == null) {
        // After the break, id still holds the ID of item_label, which the code below turns into a
        // resource name for the exception message.
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new SuiActionSheetItemBinding((LinearLayout) rootView, itemLabel);
    }
    // getResourceName gives the package:type/entry form, so the message carries the full ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
