/*
 * Binds the im_session_empty_layout tree, whose root must be a RelativeLayout, to fields for its
 * image and text views. The inflate overloads build the tree and pass its root to bind, which
 * looks up both children by ID and throws naming the first one missing. The root is exposed both
 * through getRoot and as rlSessionEmpty.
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

import com.brisatix.rennevel.R;

public final class ImSessionEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSessionEmpty;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout rlSessionEmpty;

  @NonNull
  public final TextView tvSessionEmpty;

  /**
   * Private, so instances come only from bind after both children were found.
   */
  private ImSessionEmptyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSessionEmpty, @NonNull RelativeLayout rlSessionEmpty,
      @NonNull TextView tvSessionEmpty) {
    this.rootView = rootView;
    this.ivSessionEmpty = ivSessionEmpty;
    this.rlSessionEmpty = rlSessionEmpty;
    this.tvSessionEmpty = tvSessionEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSessionEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSessionEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false yields layout params fitted to parent without attaching;
    // attaching happens below only when asked.
    View root = inflater.inflate(R.layout.im_session_empty_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSessionEmptyLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the exception names the view that was absent.
    int id;
    missingId: {
      id = R.id.iv_session_empty;
      ImageView ivSessionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSessionEmpty == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a RelativeLayout throws ClassCastException here,
      // after the image check and before the text check.
      RelativeLayout rlSessionEmpty = (RelativeLayout) rootView;

      id = R.id.tv_session_empty;
      TextView tvSessionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionEmpty == null) {
        break missingId;
      }

      return new ImSessionEmptyLayoutBinding((RelativeLayout) rootView, ivSessionEmpty,
          rlSessionEmpty, tvSessionEmpty);
    }
    // Example: if iv_session_empty is found but tv_session_empty is not, id holds the text view's
    // ID and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
