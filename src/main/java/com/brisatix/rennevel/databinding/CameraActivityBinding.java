/*
 * Binds the camera screen layout, which holds a Fotoapparat CameraView, an ImageView, a
 * SwitchCompat and a SeekBar under a FitWindowsFrameLayout root. A binding is built by bind,
 * either directly or after inflate has inflated the layout and optionally attached it to a parent.
 * bind checks the four views in order and throws a NullPointerException naming the first missing
 * id. A returned binding therefore always has all four fields set.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.FitWindowsFrameLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

import io.fotoapparat.view.CameraView;

public final class CameraActivityBinding implements ViewBinding {
  @NonNull
  private final FitWindowsFrameLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView takeImageView;

  @NonNull
  public final SwitchCompat torchSwitch;

  @NonNull
  public final SeekBar zoomSeekBar;

  private CameraActivityBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull CameraView cameraView, @NonNull ImageView takeImageView,
      @NonNull SwitchCompat torchSwitch, @NonNull SeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.takeImageView = takeImageView;
    this.torchSwitch = torchSwitch;
    this.zoomSeekBar = zoomSeekBar;
  }

  @Override
  @NonNull
  public FitWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it, so the returned view is the layout root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so if only torchSwitch is missing, id is R.id.torchSwitch
    // after two successful lookups.
    missingId: {
      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.takeImageView;
      ImageView takeImageView = ViewBindings.findChildViewById(rootView, id);
      if (takeImageView == null) {
        break missingId;
      }

      id = R.id.torchSwitch;
      SwitchCompat torchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (torchSwitch == null) {
        break missingId;
      }

      id = R.id.zoomSeekBar;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FitWindowsFrameLayout; otherwise a
      // ClassCastException is thrown.
      return new CameraActivityBinding((FitWindowsFrameLayout) rootView, cameraView, takeImageView,
          torchSwitch, zoomSeekBar);
    }
    // This line is reached only after a break and names the failed id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
