/*
 * Wraps the im_message_list_load_more layout, a RelativeLayout root holding one required ImageView
 * under the load_more ID. inflate creates the tree, and bind, which can also be used on its own,
 * finds that image and returns a holder, or throws a NullPointerException naming the ID when it is
 * absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ImMessageListLoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadMore;

  /**
   * Private, so the only path to an instance is bind, after the image has been found.
   */
  private ImMessageListLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadMore) {
    this.rootView = rootView;
    this.loadMore = loadMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageListLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageListLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the root is added to it below when attachToParent is
    // true, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.im_message_list_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageListLoadMoreBinding bind(@NonNull View rootView) {
    // Searched among the root's descendants; a root that is not a ViewGroup yields null here and
    // so ends in the missing-view exception.
    ImageView loadMore = ViewBindings.findChildViewById(rootView, R.id.load_more);
    if (loadMore == null) {
      String missingId = rootView.getResources().getResourceName(R.id.load_more);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to RelativeLayout comes after the image check, so a root of another type fails here
    // with ClassCastException.
    return new ImMessageListLoadMoreBinding((RelativeLayout) rootView, loadMore
);
  }
}
