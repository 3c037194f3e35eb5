/*
 * Binds the single RecyclerView of choose_language_fragment, found by id under the root. inflate
 * creates the tree and calls bind, and bind throws if the list is absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ChooseLanguageFragmentBinding implements ViewBinding {
  /**
   * ConstraintLayout root passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecentChat;

  private ChooseLanguageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecentChat) {
    this.rootView = rootView;
    this.rvRecentChat = rvRecentChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root. The parent only lends layout params.
    View root = inflater.inflate(R.layout.choose_language_fragment, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLanguageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view that is missing.
    int id;
    // With one lookup, id can only hold R.id.rv_recent_chat when the throw below is reached.
    missingId: {
      id = R.id.rv_recent_chat;
      RecyclerView rvRecentChat = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentChat == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ChooseLanguageFragmentBinding((ConstraintLayout) rootView, rvRecentChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names rv_recent_chat, the only view checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
