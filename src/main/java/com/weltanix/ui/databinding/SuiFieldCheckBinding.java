/*
 * Binds the sui_field_check layout, a RelativeLayout root with a title, a description and an
 * SUIIcon, kept as final fields. inflate builds the tree and passes it to bind, which checks the
 * description, then the SUIIcon, then the title. A missing child throws NullPointerException with
 * its resource name, and a root that is not a RelativeLayout fails at the cast.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

public final class SuiFieldCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fieldDesc;

  @NonNull
  public final SUIIcon fieldRightCheck;

  @NonNull
  public final TextView fieldTitle;

  private SuiFieldCheckBinding(@NonNull RelativeLayout rootView, @NonNull TextView fieldDesc,
      @NonNull SUIIcon fieldRightCheck, @NonNull TextView fieldTitle) {
    this.rootView = rootView;
    this.fieldDesc = fieldDesc;
    this.fieldRightCheck = fieldRightCheck;
    this.fieldTitle = fieldTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiFieldCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiFieldCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_field_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiFieldCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.field_desc;
      TextView fieldDesc = rootView.findViewById(id);
      if (fieldDesc == null) {
        break missingId;
      }

      id = R.id.field_right_check;
      SUIIcon fieldRightCheck = rootView.findViewById(id);
      if (fieldRightCheck == null) {
        break missingId;
      }

      // field_title is also an ID in the sui_field_base layout. findViewById searches only under
      // rootView, so the two layouts do not collide.
      id = R.id.field_title;
      TextView fieldTitle = rootView.findViewById(id);
      if (fieldTitle == null) {
        break missingId;
      }

      return new SuiFieldCheckBinding((RelativeLayout) rootView, fieldDesc, fieldRightCheck,
          fieldTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
