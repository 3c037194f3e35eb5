/*
 * Binds the popup_me_title layout, whose root is an SUIShadow holding one RecyclerView, so callers
 * reach the list through a field instead of a lookup. Both inflate overloads funnel into bind,
 * which throws if the list is missing, so an instance never exists without it.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.shadow.SUIShadow;
import com.brisatix.rennevel.R;

public final class PopupMeTitleBinding implements ViewBinding {
  @NonNull
  private final SUIShadow rootView;

  @NonNull
  public final RecyclerView popupList;

  private PopupMeTitleBinding(@NonNull SUIShadow rootView, @NonNull RecyclerView popupList) {
    this.rootView = rootView;
    this.popupList = popupList;
  }

  @Override
  @NonNull
  public SUIShadow getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params.
    // attachToParent true with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.popup_me_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_list;
      RecyclerView popupList = ViewBindings.findChildViewById(rootView, id);
      if (popupList == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be an SUIShadow.
      return new PopupMeTitleBinding((SUIShadow) rootView, popupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
