/*
 * Binds the sui_forms_item layout to final fields for a content text, an SUIIcon, an ImageView and
 * a title on a LinearLayout root. inflate creates the tree and passes it on to bind, which looks
 * the four children up in the order content, SUIIcon, ImageView, title. The first null lookup ends
 * the search with a NullPointerException carrying that child's resource name.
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
import com.weltanix.ui.widget.SUIIcon;

public final class SuiFormsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formsContent;

  @NonNull
  public final SUIIcon formsRightArrowIcon;

  @NonNull
  public final ImageView formsRightIcon;

  @NonNull
  public final TextView formsTitle;

  /**
   * Private, so every instance passes through bind and holds four non-null children.
   */
  private SuiFormsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView formsContent,
      @NonNull SUIIcon formsRightArrowIcon, @NonNull ImageView formsRightIcon,
      @NonNull TextView formsTitle) {
    this.rootView = rootView;
    this.formsContent = formsContent;
    this.formsRightArrowIcon = formsRightArrowIcon;
    this.formsRightIcon = formsRightIcon;
    this.formsTitle = formsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiFormsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiFormsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_forms_item, parent, false);
    // Requires a non-null parent when attachToParent is true. The root is added as the parent's
    // last child only after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiFormsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forms_content;
      TextView formsContent = rootView.findViewById(id);
      if (formsContent == null) {
        break missingId;
      }

      id = R.id.forms_right_arrow_icon;
      SUIIcon formsRightArrowIcon = rootView.findViewById(id);
      if (formsRightArrowIcon == null) {
        break missingId;
      }

      // Here forms_right_icon is read as an ImageView, while the sui_forms binding reads the same
      // ID as SUIIcon. Each binding follows only its own layout.
      id = R.id.forms_right_icon;
      ImageView formsRightIcon = rootView.findViewById(id);
      if (formsRightIcon == null) {
        break missingId;
      }

      id = R.id.forms_title;
      TextView formsTitle = rootView.findViewById(id);
      if (formsTitle == null) {
        break missingId;
      }

      return new SuiFormsItemBinding((LinearLayout) rootView, formsContent, formsRightArrowIcon,
          formsRightIcon, formsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
