/*
 * Wraps the frag_chat_room layout in a typed binding. inflate builds the view tree and hands its
 * root to bind, which finds the one required FrameLayout child and returns a binding holding the
 * root and that child; if the child is absent it throws instead. Callers use getRoot as the view
 * to show and messageFragmentContainer to reach the FrameLayout.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class FragChatRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout messageFragmentContainer;

  private FragChatRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout messageFragmentContainer) {
    this.rootView = rootView;
    this.messageFragmentContainer = messageFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // adding the view; attaching happens just below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that after the break it names the view that was not found.
      id = R.id.message_fragment_container;
      FrameLayout messageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragChatRoomBinding((RelativeLayout) rootView, messageFragmentContainer);
    }
    // Reached only by the break, so id is the missing view's id and getResourceName turns it into
    // a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
