/*
 * Gives typed access to the layout_chat_room_top_person layout: a LinearLayout root with a follow
 * TextView and two inner LinearLayouts, llAttention and llShield. bind looks the three children up
 * by ID in field order, takes llChatRoomTopPerson from the root itself, and builds the object only
 * when all lookups succeed. Any miss ends in a NullPointerException naming that ID. Both inflate
 * overloads end in bind.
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

public final class LayoutChatRoomTopPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llChatRoomTopPerson;

  @NonNull
  public final LinearLayout llShield;

  private LayoutChatRoomTopPersonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView follow, @NonNull LinearLayout llAttention,
      @NonNull LinearLayout llChatRoomTopPerson, @NonNull LinearLayout llShield) {
    this.rootView = rootView;
    this.follow = follow;
    this.llAttention = llAttention;
    this.llChatRoomTopPerson = llChatRoomTopPerson;
    this.llShield = llShield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomTopPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatRoomTopPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_room_top_person, parent, false);
    if (attachToParent) {
      // Added only after inflating unattached, so the returned binding's root is this layout's
      // LinearLayout and not parent; attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatRoomTopPersonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.ll_attention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      // The cast sits between the ll_attention and ll_shield lookups; a root that is not a
      // LinearLayout throws ClassCastException before ll_shield is checked.
      LinearLayout llChatRoomTopPerson = (LinearLayout) rootView;

      id = R.id.ll_shield;
      LinearLayout llShield = ViewBindings.findChildViewById(rootView, id);
      if (llShield == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llChatRoomTopPerson, so both refer to one
      // view.
      return new LayoutChatRoomTopPersonBinding((LinearLayout) rootView, follow, llAttention,
          llChatRoomTopPerson, llShield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
