/*
 * Wraps the media_grid_item layout, whose root is a MediaGrid and which has no child views to
 * bind. inflate creates the layout and passes its root to bind. bind only checks the root for null
 * and casts it.
 */
package com.brisatix.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.album.R;
import com.brisatix.album.ui.widget.MediaGrid;

import java.util.Objects;

public final class MediaGridItemBinding implements ViewBinding {
  @NonNull
  private final MediaGrid rootView;

  private MediaGridItemBinding(@NonNull MediaGrid rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGridItemBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" instead of failing
    // later.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a MediaGrid throws ClassCastException here.
    return new MediaGridItemBinding((MediaGrid) rootView);
  }
}
