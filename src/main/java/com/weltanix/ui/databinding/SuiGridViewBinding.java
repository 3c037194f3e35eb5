/*
 * Wraps the sui_grid_view layout, whose root is a ConstraintLayout, and exposes its desc text,
 * icon image and title text views as final fields. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each child by id and either builds the binding or throws.
 * The binding holds no state beyond these view references.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiGridViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private SuiGridViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView desc,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params for
    // the root from the parent without adding it; adding happens below, and only on request.
    View root = inflater.inflate(R.layout.sui_grid_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiGridViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labelled block is the single failure exit: each break skips the constructor and goes to
    // the throw with id still holding the failed id. Only the first missing view, in the order
    // desc, icon, title, is named.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast requires the layout root to
      // be a ConstraintLayout.
      return new SuiGridViewBinding((ConstraintLayout) rootView, desc, icon, title);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so a
    // missing icon produces the fixed prefix followed by a name ending in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
