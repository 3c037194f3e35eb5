/*
 * Wraps the input_store_info_tips layout, a LinearLayout root with a title, body, right-hand text
 * and icon located by id. inflate builds the tree and passes its root to bind. bind returns a
 * binding once all four children are found and otherwise throws, naming the first absent one. The
 * root is exposed twice, as rootView and as incInputStoreInfoTipsLayout.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class InputStoreInfoTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView incInputStoreInfoTipsBody;

  @NonNull
  public final ImageView incInputStoreInfoTipsIcon;

  /**
   * Same object as rootView, because bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final LinearLayout incInputStoreInfoTipsLayout;

  @NonNull
  public final TextView incInputStoreInfoTipsRight;

  @NonNull
  public final TextView incInputStoreInfoTipsTitle;

  private InputStoreInfoTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView incInputStoreInfoTipsBody, @NonNull ImageView incInputStoreInfoTipsIcon,
      @NonNull LinearLayout incInputStoreInfoTipsLayout,
      @NonNull TextView incInputStoreInfoTipsRight, @NonNull TextView incInputStoreInfoTipsTitle) {
    this.rootView = rootView;
    this.incInputStoreInfoTipsBody = incInputStoreInfoTipsBody;
    this.incInputStoreInfoTipsIcon = incInputStoreInfoTipsIcon;
    this.incInputStoreInfoTipsLayout = incInputStoreInfoTipsLayout;
    this.incInputStoreInfoTipsRight = incInputStoreInfoTipsRight;
    this.incInputStoreInfoTipsTitle = incInputStoreInfoTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputStoreInfoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputStoreInfoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only and is attached to below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.input_store_info_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputStoreInfoTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go body, icon, right, title, and id is set before each. So if the icon and title
      // are both missing, the error names inc_input_store_info_tips_icon.
      id = R.id.inc_input_store_info_tips_body;
      TextView incInputStoreInfoTipsBody = ViewBindings.findChildViewById(rootView, id);
      if (incInputStoreInfoTipsBody == null) {
        break missingId;
      }

      id = R.id.inc_input_store_info_tips_icon;
      ImageView incInputStoreInfoTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (incInputStoreInfoTipsIcon == null) {
        break missingId;
      }

      // Taken between the icon and right lookups. Because it is a cast and not a lookup, it never
      // sets id, and a root that is not a LinearLayout throws ClassCastException here before right
      // and title are checked.
      LinearLayout incInputStoreInfoTipsLayout = (LinearLayout) rootView;

      id = R.id.inc_input_store_info_tips_right;
      TextView incInputStoreInfoTipsRight = ViewBindings.findChildViewById(rootView, id);
      if (incInputStoreInfoTipsRight == null) {
        break missingId;
      }

      id = R.id.inc_input_store_info_tips_title;
      TextView incInputStoreInfoTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (incInputStoreInfoTipsTitle == null) {
        break missingId;
      }

      return new InputStoreInfoTipsBinding((LinearLayout) rootView, incInputStoreInfoTipsBody,
          incInputStoreInfoTipsIcon, incInputStoreInfoTipsLayout, incInputStoreInfoTipsRight,
          incInputStoreInfoTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
