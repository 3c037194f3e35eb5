/*
 * Gives typed access to the views of the tabview_account_book_order layout, a FrameLayout root
 * holding one required TextView. inflate builds the tree and passes it to bind. bind returns a
 * binding if the text view is found and otherwise throws with its resource name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class TabviewAccountBookOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvOrderTab;

  /**
   * Private, so bind alone constructs it after confirming the text view exists.
   */
  private TabviewAccountBookOrderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvOrderTab) {
    this.rootView = rootView;
    this.tvOrderTab = tvOrderTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabviewAccountBookOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabviewAccountBookOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Attaching, when requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.tabview_account_book_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabviewAccountBookOrderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean tv_order_tab was not found.
    missingId: {
      id = R.id.tv_order_tab;
      TextView tvOrderTab = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new TabviewAccountBookOrderBinding((FrameLayout) rootView, tvOrderTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
