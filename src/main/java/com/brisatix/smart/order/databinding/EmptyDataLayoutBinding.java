/*
 * Binds empty_data_layout: a LinearLayout root, which is also exposed as emptyLayout, and the
 * TextView empty_layout_add_bt. inflate builds the tree and calls bind. bind looks up the single
 * child by id and throws NullPointerException with its resource name if it is absent.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class EmptyDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; getRoot and this field return one object.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyLayoutAddBt;

  private EmptyDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyLayoutAddBt) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyLayoutAddBt = emptyLayoutAddBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is done by addView, so the root, not
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.empty_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDataLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before the child lookup.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.empty_layout_add_bt;
      TextView emptyLayoutAddBt = rootView.findViewById(id);
      if (emptyLayoutAddBt == null) {
        break missingId;
      }

      return new EmptyDataLayoutBinding((LinearLayout) rootView, emptyLayout, emptyLayoutAddBt);
    }
    // Only empty_layout_add_bt can be named here, since it is the one id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
