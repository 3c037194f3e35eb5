/*
 * Binds the camera-or-album popup layout, a ConstraintLayout root, to three TextViews found by
 * resource id. The inflate overloads inflate R.layout.pop_camera_album and pass the root to bind,
 * which can also wrap a root inflated elsewhere. bind checks the album, camera and cancel ids in
 * that order and throws a NullPointerException naming the first one missing.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class PopCameraAlbumBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other bindings here, so
   * getRoot() returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popPhotoAlbum;

  @NonNull
  public final TextView popPhotoCamera;

  @NonNull
  public final TextView popPhotoCancel;

  private PopCameraAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popPhotoAlbum, @NonNull TextView popPhotoCamera,
      @NonNull TextView popPhotoCancel) {
    this.rootView = rootView;
    this.popPhotoAlbum = popPhotoAlbum;
    this.popPhotoCamera = popPhotoCamera;
    this.popPhotoCancel = popPhotoCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCameraAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and the addView below attaches the root when
    // asked. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_camera_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCameraAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pop_photo_album;
      TextView popPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (popPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.pop_photo_camera;
      TextView popPhotoCamera = ViewBindings.findChildViewById(rootView, id);
      if (popPhotoCamera == null) {
        break missingId;
      }

      id = R.id.pop_photo_cancel;
      TextView popPhotoCancel = ViewBindings.findChildViewById(rootView, id);
      if (popPhotoCancel == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PopCameraAlbumBinding((ConstraintLayout) rootView, popPhotoAlbum, popPhotoCamera,
          popPhotoCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
