/*
 * Inflates the message screen layout and binds its list, refresh wrapper, background and bottom
 * area to typed, final fields. inflate builds the tree, and bind resolves each required child by
 * id in a fixed order, then builds the object or throws an error naming the first missing id. The
 * root must be a LinearLayout: bind casts it and stores the same view as messageActivityLayout, so
 * that field and getRoot are one object.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.imageview.MsgBkImageView;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;

public final class ImMessageFragmentBinding implements ViewBinding {
  /**
   * Private root, typed as the layout's top class so getRoot returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottomDialog;

  @NonNull
  public final MsgBkImageView messageActivityBackground;

  @NonNull
  public final LinearLayout messageActivityLayout;

  @NonNull
  public final FrameLayout messageActivityListViewContainer;

  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final WRefreshLayout refreshLayout;

  /**
   * Reached only from bind, which guarantees every argument was found and is non-null.
   */
  private ImMessageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomDialog, @NonNull MsgBkImageView messageActivityBackground,
      @NonNull LinearLayout messageActivityLayout,
      @NonNull FrameLayout messageActivityListViewContainer, @NonNull RecyclerView messageListView,
      @NonNull WRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llBottomDialog = llBottomDialog;
    this.messageActivityBackground = messageActivityBackground;
    this.messageActivityLayout = messageActivityLayout;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand so that bind sees the layout's own top
    // view, not the parent; attachToParent set to true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.im_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.ll_bottom_dialog;
      LinearLayout llBottomDialog = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDialog == null) {
        break missingId;
      }

      id = R.id.message_activity_background;
      MsgBkImageView messageActivityBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityBackground == null) {
        break missingId;
      }

      // This cast sits between lookups, so the order decides the error: if ll_bottom_dialog is
      // missing, the method reports that id, but if both earlier views are found and the root is
      // not a LinearLayout, a ClassCastException is thrown instead.
      LinearLayout messageActivityLayout = (LinearLayout) rootView;

      id = R.id.message_activity_list_view_container;
      FrameLayout messageActivityListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      id = R.id.messageListView;
      RecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      WRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the private root and once as
      // messageActivityLayout.
      return new ImMessageFragmentBinding((LinearLayout) rootView, llBottomDialog,
          messageActivityBackground, messageActivityLayout, messageActivityListViewContainer,
          messageListView, refreshLayout);
    }
    // The message carries the resource name of the first id whose lookup failed, for example one
    // ending in id/refresh_layout when only the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
