/*
 * Binds the sui_field_base layout, exposing a title text, an editable content field, an SUIIcon
 * and an ImageView as final fields on a LinearLayout root. Both inflate forms inflate the layout
 * and end in bind, and bind can also wrap a root inflated elsewhere. bind resolves the four
 * children in the order content, SUIIcon, ImageView, title. The first missing one ends the search
 * with a NullPointerException naming its resource.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

public final class SuiFieldBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText fieldContent;

  @NonNull
  public final SUIIcon fieldRightArrowIcon;

  @NonNull
  public final ImageView fieldRightIcon;

  @NonNull
  public final TextView fieldTitle;

  private SuiFieldBaseBinding(@NonNull LinearLayout rootView, @NonNull EditText fieldContent,
      @NonNull SUIIcon fieldRightArrowIcon, @NonNull ImageView fieldRightIcon,
      @NonNull TextView fieldTitle) {
    this.rootView = rootView;
    this.fieldContent = fieldContent;
    this.fieldRightArrowIcon = fieldRightArrowIcon;
    this.fieldRightIcon = fieldRightIcon;
    this.fieldTitle = fieldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiFieldBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiFieldBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false still shapes the root's layout params without
    // adding the root to it.
    View root = inflater.inflate(R.layout.sui_field_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiFieldBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.field_content;
      EditText fieldContent = rootView.findViewById(id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.field_right_arrow_icon;
      // The assignment relies on findViewById's generic return type. A view with this ID but of
      // another class therefore fails with ClassCastException here rather than being reported as
      // missing.
      SUIIcon fieldRightArrowIcon = rootView.findViewById(id);
      if (fieldRightArrowIcon == null) {
        break missingId;
      }

      id = R.id.field_right_icon;
      ImageView fieldRightIcon = rootView.findViewById(id);
      if (fieldRightIcon == null) {
        break missingId;
      }

      id = R.id.field_title;
      TextView fieldTitle = rootView.findViewById(id);
      if (fieldTitle == null) {
        break missingId;
      }

      // All children are found before construction, so the constructor never receives null for
      // them.
      return new SuiFieldBaseBinding((LinearLayout) rootView, fieldContent, fieldRightArrowIcon,
          fieldRightIcon, fieldTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
