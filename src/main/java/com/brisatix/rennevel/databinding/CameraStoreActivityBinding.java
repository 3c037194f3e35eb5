/*
 * Wraps the views of the camera_store_activity layout in one object, so callers reach each widget
 * through a typed final field instead of repeated lookups. Callers can call inflate, which builds
 * the tree and hands it to bind, or pass an already inflated tree straight to bind. bind looks up
 * twelve child views in a fixed order. It either builds the binding from all of them or stops at
 * the first absent one and throws, naming that id. The private constructor sets the fields once
 * and nothing changes them, so each binding stays tied to one view tree.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.FitWindowsFrameLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

import io.fotoapparat.view.CameraView;

public final class CameraStoreActivityBinding implements ViewBinding {
  /**
   * Root of the layout: the same object bind received, cast to FitWindowsFrameLayout, and the one
   * getRoot returns.
   */
  @NonNull
  private final FitWindowsFrameLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView desc;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final TextView lookSample;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final ImageView takeImageView;

  @NonNull
  public final SwitchCompat torchSwitch;

  @NonNull
  public final SeekBar zoomSeekBar;

  private CameraStoreActivityBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull TextView album, @NonNull CameraView cameraView, @NonNull TextView cancel,
      @NonNull TextView desc, @NonNull FrameLayout flDesc, @NonNull FrameLayout flTop,
      @NonNull ImageView flash, @NonNull TextView lookSample, @NonNull ImageView switchCamera,
      @NonNull ImageView takeImageView, @NonNull SwitchCompat torchSwitch,
      @NonNull SeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.album = album;
    this.cameraView = cameraView;
    this.cancel = cancel;
    this.desc = desc;
    this.flDesc = flDesc;
    this.flTop = flTop;
    this.flash = flash;
    this.lookSample = lookSample;
    this.switchCamera = switchCamera;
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
  public static CameraStoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraStoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the layout root rather
    // than the parent. The parent, when given, still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.camera_store_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraStoreActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so when a search returns null the break leaves id
    // holding that view's id. For example, if album and cameraView are found but cancel is not, id
    // is R.id.cancel when the block exits.
    missingId: {
      id = R.id.album;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id.
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.fl_desc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.lookSample;
      TextView lookSample = ViewBindings.findChildViewById(rootView, id);
      if (lookSample == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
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

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // view given to bind is not a FitWindowsFrameLayout.
      return new CameraStoreActivityBinding((FitWindowsFrameLayout) rootView, album, cameraView,
          cancel, desc, flDesc, flTop, flash, lookSample, switchCamera, takeImageView, torchSwitch,
          zoomSeekBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without one of these views fails here when bind runs, instead of leaving a null
    // field to break later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
