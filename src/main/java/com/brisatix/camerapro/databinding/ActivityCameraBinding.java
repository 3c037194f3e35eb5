/*
 * Binds the views of the activity_camera layout to typed final fields so callers reach them
 * without repeated lookups. Callers get an instance through inflate, which inflates the layout and
 * passes the root to bind, or through bind on a root that already exists; bind looks up each
 * required id in turn and builds the object only when all are found. The root must be a
 * LinearLayout, and it appears twice: as the private rootView returned by getRoot and as the
 * public llRoot field.
 */
package com.brisatix.camerapro.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.camerapro.R;
import com.brisatix.camerapro.ui.view.BtnTakeVideo;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackPlay;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSwitchLens;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to LinearLayout, so it is
   * the same object as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlPlayVideo;

  @NonNull
  public final RelativeLayout rlPreviewBottom;

  @NonNull
  public final RelativeLayout rlRecorder;

  @NonNull
  public final RelativeLayout rlTake;

  @NonNull
  public final SurfaceView svPlayVideo;

  @NonNull
  public final SurfaceView svRecorder;

  /**
   * Both the photo and the video buttons are the custom BtnTakeVideo view.
   */
  @NonNull
  public final BtnTakeVideo takePhoto;

  @NonNull
  public final BtnTakeVideo takeVideo;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTakeTip;

  /**
   * Private, so instances come only from bind, which checks every view argument for null before
   * calling it.
   */
  private ActivityCameraBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottom,
      @NonNull Button btnComplete, @NonNull ImageView ivBack, @NonNull ImageView ivBackPlay,
      @NonNull ImageView ivFlash, @NonNull ImageView ivPreview, @NonNull ImageView ivSwitchLens,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlPlayVideo,
      @NonNull RelativeLayout rlPreviewBottom, @NonNull RelativeLayout rlRecorder,
      @NonNull RelativeLayout rlTake, @NonNull SurfaceView svPlayVideo,
      @NonNull SurfaceView svRecorder, @NonNull BtnTakeVideo takePhoto,
      @NonNull BtnTakeVideo takeVideo, @NonNull RelativeLayout top, @NonNull TextView tvCancel,
      @NonNull TextView tvCrop, @NonNull TextView tvLeft, @NonNull TextView tvMiddle,
      @NonNull TextView tvRight, @NonNull TextView tvTakeTip) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnComplete = btnComplete;
    this.ivBack = ivBack;
    this.ivBackPlay = ivBackPlay;
    this.ivFlash = ivFlash;
    this.ivPreview = ivPreview;
    this.ivSwitchLens = ivSwitchLens;
    this.llRoot = llRoot;
    this.rlPlayVideo = rlPlayVideo;
    this.rlPreviewBottom = rlPreviewBottom;
    this.rlRecorder = rlRecorder;
    this.rlTake = rlTake;
    this.svPlayVideo = svPlayVideo;
    this.svRecorder = svRecorder;
    this.takePhoto = takePhoto;
    this.takeVideo = takeVideo;
    this.top = top;
    this.tvCancel = tvCancel;
    this.tvCrop = tvCrop;
    this.tvLeft = tvLeft;
    this.tvMiddle = tvMiddle;
    this.tvRight = tvRight;
    this.tvTakeTip = tvTakeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller still has to place the root in a view
   * hierarchy, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters; the addView below does the attaching when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the constructor; leaving the
    // block this way means a view was missing.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      Button btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_play;
      ImageView ivBackPlay = rootView.findViewById(id);
      if (ivBackPlay == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_switch_lens;
      ImageView ivSwitchLens = rootView.findViewById(id);
      if (ivSwitchLens == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-id exception.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_play_video;
      RelativeLayout rlPlayVideo = rootView.findViewById(id);
      if (rlPlayVideo == null) {
        break missingId;
      }

      id = R.id.rl_preview_bottom;
      RelativeLayout rlPreviewBottom = rootView.findViewById(id);
      if (rlPreviewBottom == null) {
        break missingId;
      }

      id = R.id.rl_recorder;
      RelativeLayout rlRecorder = rootView.findViewById(id);
      if (rlRecorder == null) {
        break missingId;
      }

      id = R.id.rl_take;
      RelativeLayout rlTake = rootView.findViewById(id);
      if (rlTake == null) {
        break missingId;
      }

      id = R.id.sv_play_video;
      SurfaceView svPlayVideo = rootView.findViewById(id);
      if (svPlayVideo == null) {
        break missingId;
      }

      id = R.id.sv_recorder;
      SurfaceView svRecorder = rootView.findViewById(id);
      if (svRecorder == null) {
        break missingId;
      }

      id = R.id.take_photo;
      BtnTakeVideo takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_video;
      BtnTakeVideo takeVideo = rootView.findViewById(id);
      if (takeVideo == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_crop;
      TextView tvCrop = rootView.findViewById(id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = rootView.findViewById(id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_take_tip;
      TextView tvTakeTip = rootView.findViewById(id);
      if (tvTakeTip == null) {
        break missingId;
      }

      // Reached only when all 22 findViewById lookups returned non-null views; the lookups stop at
      // the first miss, so only one missing id is ever reported.
      return new ActivityCameraBinding((LinearLayout) rootView, bottom, btnComplete, ivBack,
          ivBackPlay, ivFlash, ivPreview, ivSwitchLens, llRoot, rlPlayVideo, rlPreviewBottom,
          rlRecorder, rlTake, svPlayVideo, svRecorder, takePhoto, takeVideo, top, tvCancel, tvCrop,
          tvLeft, tvMiddle, tvRight, tvTakeTip);
    }
    // getResourceName turns the numeric id into its full resource name, for example a missing
    // tv_crop gives a name ending in id/tv_crop, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
