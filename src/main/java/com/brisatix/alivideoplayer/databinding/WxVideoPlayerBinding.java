/*
 * Holds a typed reference to the one video player view of a layout rooted in a RelativeLayout.
 * Both inflate overloads pass through bind. Because bind needs only one lookup, it checks that
 * lookup directly rather than through a labeled block, and throws naming the ID when the child is
 * absent.
 */
package com.brisatix.alivideoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.alivideoplayer.R;
import com.brisatix.videoplayer.ui.WSVideoPlayerView;

public final class WxVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WSVideoPlayerView videoPlayer;

  private WxVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull WSVideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no container resolving the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wx_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxVideoPlayerBinding bind(@NonNull View rootView) {
    int id = R.id.videoPlayer;
    WSVideoPlayerView videoPlayer = rootView.findViewById(id);
    if (videoPlayer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root passed to bind to be a RelativeLayout; another view type throws
    // ClassCastException.
    return new WxVideoPlayerBinding((RelativeLayout) rootView, videoPlayer);
  }
}
