/*
 * Binds the media_grid_content layout's views into a parent that the caller supplies. Unlike the
 * other bindings, inflate adds the layout straight into parent and binds parent itself, so getRoot
 * returns that parent, not a view created here. bind finds five views by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.brisatix.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brisatix.album.R;
import com.brisatix.album.ui.widget.CheckView;

import java.util.Objects;

public final class MediaGridContentBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind is handed the caller's parent, which can be of any view
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView mediaThumbnail;

  @NonNull
  public final TextView overMaxSize;

  @NonNull
  public final TextView videoDuration;

  private MediaGridContentBinding(@NonNull View rootView, @NonNull CheckView checkView,
      @NonNull ImageView gif, @NonNull ImageView mediaThumbnail, @NonNull TextView overMaxSize,
      @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.gif = gif;
    this.mediaThumbnail = mediaThumbnail;
    this.overMaxSize = overMaxSize;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation starts.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the inflated content to parent.
    inflater.inflate(R.layout.media_grid_content, parent);
    // Binding parent rather than the inflated view means the lookups search everything under
    // parent, including any children it already had.
    return bind(parent);
  }

  @NonNull
  public static MediaGridContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_view;
      CheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.media_thumbnail;
      ImageView mediaThumbnail = rootView.findViewById(id);
      if (mediaThumbnail == null) {
        break missingId;
      }

      id = R.id.over_max_size;
      TextView overMaxSize = rootView.findViewById(id);
      if (overMaxSize == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new MediaGridContentBinding(rootView, checkView, gif, mediaThumbnail, overMaxSize,
          videoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
