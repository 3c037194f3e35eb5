/*
 * Gives typed access to the layout_chat_room_top_business layout: a LinearLayout root holding two
 * TextViews, followBusiness and followBusinessTip. bind finds the two texts by ID, reuses the root
 * itself as llChatRoomTopBusiness, and throws a NullPointerException naming the first missing ID.
 * inflate creates the tree first and always ends in bind.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LayoutChatRoomTopBusinessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followBusiness;

  @NonNull
  public final TextView followBusinessTip;

  @NonNull
  public final LinearLayout llChatRoomTopBusiness;

  private LayoutChatRoomTopBusinessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView followBusiness, @NonNull TextView followBusinessTip,
      @NonNull LinearLayout llChatRoomTopBusiness) {
    this.rootView = rootView;
    this.followBusiness = followBusiness;
    this.followBusinessTip = followBusinessTip;
    this.llChatRoomTopBusiness = llChatRoomTopBusiness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomTopBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRoomTopBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is fixed at false so inflate returns the root of this layout, not parent;
    // attaching below keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.layout_chat_room_top_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRoomTopBusinessBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.follow_business;
      TextView followBusiness = ViewBindings.findChildViewById(rootView, id);
      if (followBusiness == null) {
        break missingId;
      }

      id = R.id.follow_business_tip;
      TextView followBusinessTip = ViewBindings.findChildViewById(rootView, id);
      if (followBusinessTip == null) {
        break missingId;
      }

      // Aliases the root instead of doing a lookup, because findChildViewById skips the root view;
      // getRoot and this field return the same object.
      LinearLayout llChatRoomTopBusiness = (LinearLayout) rootView;

      return new LayoutChatRoomTopBusinessBinding((LinearLayout) rootView, followBusiness,
          followBusinessTip, llChatRoomTopBusiness);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null, either
    // follow_business or follow_business_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
