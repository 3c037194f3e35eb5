/*
 * Binds the im_search_history_item layout, whose root must be a RelativeLayout, to fields for its
 * remove icon, time icon and history text. The inflate overloads inflate the layout and pass the
 * root to bind, which looks up the three children in order and throws naming the first ID it
 * cannot find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class ImSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SUIIcon iconRemove;

  @NonNull
  public final ImageView iconTime;

  @NonNull
  public final TextView tvHistory;

  /**
   * Private, so instances come only from bind after all three views were found.
   */
  private ImSearchHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SUIIcon iconRemove, @NonNull ImageView iconTime, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.iconRemove = iconRemove;
    this.iconTime = iconTime;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for parent while leaving attachment
    // to the next step.
    View root = inflater.inflate(R.layout.im_search_history_item, parent, false);
    // Calls addView on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSearchHistoryItemBinding bind(@NonNull View rootView) {
    // Stores the ID of the lookup in progress, so the thrown message names exactly the absent
    // view.
    int id;
    missingId: {
      id = R.id.icon_remove;
      SUIIcon iconRemove = ViewBindings.findChildViewById(rootView, id);
      if (iconRemove == null) {
        break missingId;
      }

      id = R.id.icon_time;
      ImageView iconTime = ViewBindings.findChildViewById(rootView, id);
      if (iconTime == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, though only after every
      // child lookup succeeded.
      return new ImSearchHistoryItemBinding((RelativeLayout) rootView, iconRemove, iconTime,
          tvHistory);
    }
    // Example: if icon_remove is found but icon_time is not, id holds R.id.icon_time and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
