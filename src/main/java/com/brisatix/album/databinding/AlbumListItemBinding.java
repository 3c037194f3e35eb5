/*
 * Binds a single list row from the album_list_item layout: a rounded cover image and two text
 * views. inflate builds the row and passes its root to bind. bind looks up the three children by
 * id and throws a NullPointerException naming the first one it cannot find.
 */
package com.brisatix.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.album.R;
import com.brisatix.album.ui.widget.RoundedRectangleImageView;

public final class AlbumListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedRectangleImageView albumCover;

  @NonNull
  public final TextView albumMediaCount;

  @NonNull
  public final TextView albumName;

  private AlbumListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedRectangleImageView albumCover, @NonNull TextView albumMediaCount,
      @NonNull TextView albumName) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumMediaCount = albumMediaCount;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, with parent used only for layout params. It is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go cover, then count, then name. If the cover is absent, the error names album_cover
    // even when the other two are also absent.
    missingId: {
      id = R.id.album_cover;
      RoundedRectangleImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_media_count;
      TextView albumMediaCount = rootView.findViewById(id);
      if (albumMediaCount == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AlbumListItemBinding((RelativeLayout) rootView, albumCover, albumMediaCount,
          albumName);
    }
    // Resolves the failed id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
