/*
 * Holds typed references to the thirteen child views of a layout rooted in a RelativeLayout: two
 * frame layouts, a texture view, four image views, three text views, a vertical progress bar and
 * two seek bars. Both inflate overloads lead to bind. Bind checks every child in a fixed order and
 * either returns a complete holder or throws, naming the first ID not found.
 */
package com.brisatix.alivideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.alivideoplayer.R;
import com.brisatix.videoplayer.ui.WSAliTextureView;
import com.brisatix.videoplayer.ui.WSVerticalProgressBar;

/**
 * Instances come only from bind, so every public field is non-null once a holder exists.
 */
public final class ShowChangeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout controlVideoFrameLayout;

  @NonNull
  public final FrameLayout controlVideoFrameLayoutFullScreen;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final WSAliTextureView mSurfaceView;

  @NonNull
  public final ImageView pauseImageView;

  @NonNull
  public final TextView playTimes;

  @NonNull
  public final TextView restTime;

  @NonNull
  public final TextView scrollTime;

  @NonNull
  public final ImageView startPauseImageView;

  @NonNull
  public final ImageView stateImageView;

  @NonNull
  public final WSVerticalProgressBar stateProgress;

  @NonNull
  public final SeekBar videoProgress;

  @NonNull
  public final SeekBar videoProgressFullScreen;

  /**
   * Private so that only bind can create a holder, and only after each argument has been checked
   * for null.
   */
  private ShowChangeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controlVideoFrameLayout,
      @NonNull FrameLayout controlVideoFrameLayoutFullScreen, @NonNull ImageView coverImageView,
      @NonNull WSAliTextureView mSurfaceView, @NonNull ImageView pauseImageView,
      @NonNull TextView playTimes, @NonNull TextView restTime, @NonNull TextView scrollTime,
      @NonNull ImageView startPauseImageView, @NonNull ImageView stateImageView,
      @NonNull WSVerticalProgressBar stateProgress, @NonNull SeekBar videoProgress,
      @NonNull SeekBar videoProgressFullScreen) {
    this.rootView = rootView;
    this.controlVideoFrameLayout = controlVideoFrameLayout;
    this.controlVideoFrameLayoutFullScreen = controlVideoFrameLayoutFullScreen;
    this.coverImageView = coverImageView;
    this.mSurfaceView = mSurfaceView;
    this.pauseImageView = pauseImageView;
    this.playTimes = playTimes;
    this.restTime = restTime;
    this.scrollTime = scrollTime;
    this.startPauseImageView = startPauseImageView;
    this.stateImageView = stateImageView;
    this.stateProgress = stateProgress;
    this.videoProgress = videoProgress;
    this.videoProgressFullScreen = videoProgressFullScreen;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no container resolves the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attach is
    // false here. The manual addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.show_change_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowChangeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the thirteen lookups in order. Each one records its ID first, so a
    // break exits with id set to the first missing child. Example: if scrollTime is absent, the
    // lookups from controlVideoFrameLayout through restTime succeed, id is left at
    // R.id.scrollTime, and the exception names that resource.
    missingId: {
      id = R.id.controlVideoFrameLayout;
      FrameLayout controlVideoFrameLayout = rootView.findViewById(id);
      if (controlVideoFrameLayout == null) {
        break missingId;
      }

      id = R.id.controlVideoFrameLayoutFullScreen;
      FrameLayout controlVideoFrameLayoutFullScreen = rootView.findViewById(id);
      if (controlVideoFrameLayoutFullScreen == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ImageView coverImageView = rootView.findViewById(id);
      if (coverImageView == null) {
        break missingId;
      }

      // The field keeps this child's ID as its name, even though its type is a texture view.
      id = R.id.mSurfaceView;
      WSAliTextureView mSurfaceView = rootView.findViewById(id);
      if (mSurfaceView == null) {
        break missingId;
      }

      id = R.id.pauseImageView;
      ImageView pauseImageView = rootView.findViewById(id);
      if (pauseImageView == null) {
        break missingId;
      }

      id = R.id.playTimes;
      TextView playTimes = rootView.findViewById(id);
      if (playTimes == null) {
        break missingId;
      }

      id = R.id.restTime;
      TextView restTime = rootView.findViewById(id);
      if (restTime == null) {
        break missingId;
      }

      id = R.id.scrollTime;
      TextView scrollTime = rootView.findViewById(id);
      if (scrollTime == null) {
        break missingId;
      }

      id = R.id.startPauseImageView;
      ImageView startPauseImageView = rootView.findViewById(id);
      if (startPauseImageView == null) {
        break missingId;
      }

      id = R.id.stateImageView;
      ImageView stateImageView = rootView.findViewById(id);
      if (stateImageView == null) {
        break missingId;
      }

      id = R.id.stateProgress;
      WSVerticalProgressBar stateProgress = rootView.findViewById(id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      SeekBar videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoProgressFullScreen;
      SeekBar videoProgressFullScreen = rootView.findViewById(id);
      if (videoProgressFullScreen == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast requires the root to be a
      // RelativeLayout, otherwise ClassCastException is thrown.
      return new ShowChangeLayoutBinding((RelativeLayout) rootView, controlVideoFrameLayout,
          controlVideoFrameLayoutFullScreen, coverImageView, mSurfaceView, pauseImageView,
          playTimes, restTime, scrollTime, startPauseImageView, stateImageView, stateProgress,
          videoProgress, videoProgressFullScreen);
    }
    // getResourceName turns the numeric ID held in id into its full resource name, so the message
    // shows which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
