/*
 * Binds the sui_forms layout, giving final typed access to six text views and one SUIIcon under a
 * LinearLayout root. inflate builds the tree from the layout and always hands the root to bind,
 * which can also be used on a root inflated elsewhere. bind resolves all seven children in a fixed
 * order, from forms_all_desc to forms_title, and stops at the first one absent. With every child
 * present it builds the binding; otherwise it throws NullPointerException naming that child's
 * resource, so no binding has a null field.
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
import com.weltanix.ui.widget.SUIIcon;

public final class SuiFormsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formsAllDesc;

  @NonNull
  public final TextView formsContent;

  @NonNull
  public final TextView formsDesc;

  @NonNull
  public final TextView formsGroupDesc;

  @NonNull
  public final TextView formsGroupName;

  @NonNull
  public final SUIIcon formsRightIcon;

  @NonNull
  public final TextView formsTitle;

  private SuiFormsBinding(@NonNull LinearLayout rootView, @NonNull TextView formsAllDesc,
      @NonNull TextView formsContent, @NonNull TextView formsDesc, @NonNull TextView formsGroupDesc,
      @NonNull TextView formsGroupName, @NonNull SUIIcon formsRightIcon,
      @NonNull TextView formsTitle) {
    this.rootView = rootView;
    this.formsAllDesc = formsAllDesc;
    this.formsContent = formsContent;
    this.formsDesc = formsDesc;
    this.formsGroupDesc = formsGroupDesc;
    this.formsGroupName = formsGroupName;
    this.formsRightIcon = formsRightIcon;
    this.formsTitle = formsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiFormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiFormsBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable, and after a break it holds the ID whose lookup returned
    // null. For example, if forms_group_desc is absent, the first three checks pass, the fourth
    // breaks, and the message names forms_group_desc.
    missingId: {
      id = R.id.forms_all_desc;
      TextView formsAllDesc = rootView.findViewById(id);
      if (formsAllDesc == null) {
        break missingId;
      }

      id = R.id.forms_content;
      TextView formsContent = rootView.findViewById(id);
      if (formsContent == null) {
        break missingId;
      }

      id = R.id.forms_desc;
      TextView formsDesc = rootView.findViewById(id);
      if (formsDesc == null) {
        break missingId;
      }

      id = R.id.forms_group_desc;
      TextView formsGroupDesc = rootView.findViewById(id);
      if (formsGroupDesc == null) {
        break missingId;
      }

      id = R.id.forms_group_name;
      TextView formsGroupName = rootView.findViewById(id);
      if (formsGroupName == null) {
        break missingId;
      }

      id = R.id.forms_right_icon;
      // Here forms_right_icon is an SUIIcon, while the sui_forms_item binding types the same ID as
      // ImageView. Each binding follows its own layout, so a view of an incompatible class throws
      // ClassCastException at this assignment.
      SUIIcon formsRightIcon = rootView.findViewById(id);
      if (formsRightIcon == null) {
        break missingId;
      }

      id = R.id.forms_title;
      TextView formsTitle = rootView.findViewById(id);
      if (formsTitle == null) {
        break missingId;
      }

      return new SuiFormsBinding((LinearLayout) rootView, formsAllDesc, formsContent, formsDesc,
          formsGroupDesc, formsGroupName, formsRightIcon, formsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
