/*
 * Holds typed references to the back image view and the video player view of a layout rooted in a
 * FrameLayout. Both inflate overloads lead to bind. Bind looks up each required child by ID and
 * either builds the holder or throws, so a layout lacking a child fails at binding rather than at
 * first use.
 */
package com.brisatix.alivideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.alivideoplayer.R;
import com.brisatix.videoplayer.ui.WSVideoPlayerView;

public final class ActivityVideoFscreenLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WSVideoPlayerView videoPlayer;

  private ActivityVideoFscreenLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull WSVideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFscreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below. That
    // manual addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_fscreen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFscreenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first absent child, and later children are not searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      WSVideoPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other view type throws
      // ClassCastException.
      return new ActivityVideoFscreenLayoutBinding((FrameLayout) rootView, ivBack, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
