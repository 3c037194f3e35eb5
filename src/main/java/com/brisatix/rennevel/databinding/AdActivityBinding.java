/*
 * Binds the ad_activity layout: a RelativeLayout root holding image, text, sound, video and
 * placeholder views, exposed as final fields. inflate creates the view tree and hands it to bind,
 * which looks up each child in a fixed order. bind stops at the first absent child and throws,
 * naming its resource id, and builds the holder only when all nine lookups succeed. guideAdLayout
 * is not looked up at all; it is the root itself, so this field and getRoot refer to the same
 * object.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WAdImageView;
import com.brisatix.rennevel.widget.video.LoginPreviewVideoPlayer;

public final class AdActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideAdBtn;

  @NonNull
  public final WAdImageView guideAdImg;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout guideAdLayout;

  @NonNull
  public final ImageView guideAdPlaceholder;

  @NonNull
  public final TextView guideAdReplay;

  @NonNull
  public final TextView guideAdSkip;

  @NonNull
  public final RelativeLayout guideAdSlogan;

  @NonNull
  public final ImageView guideAdSound;

  @NonNull
  public final LoginPreviewVideoPlayer guideAdVideo;

  @NonNull
  public final TextView guideAdWifi;

  private AdActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideAdBtn,
      @NonNull WAdImageView guideAdImg, @NonNull RelativeLayout guideAdLayout,
      @NonNull ImageView guideAdPlaceholder, @NonNull TextView guideAdReplay,
      @NonNull TextView guideAdSkip, @NonNull RelativeLayout guideAdSlogan,
      @NonNull ImageView guideAdSound, @NonNull LoginPreviewVideoPlayer guideAdVideo,
      @NonNull TextView guideAdWifi) {
    this.rootView = rootView;
    this.guideAdBtn = guideAdBtn;
    this.guideAdImg = guideAdImg;
    this.guideAdLayout = guideAdLayout;
    this.guideAdPlaceholder = guideAdPlaceholder;
    this.guideAdReplay = guideAdReplay;
    this.guideAdSkip = guideAdSkip;
    this.guideAdSlogan = guideAdSlogan;
    this.guideAdSound = guideAdSound;
    this.guideAdVideo = guideAdVideo;
    this.guideAdWifi = guideAdWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, so the root is added to parent
    // at most once, by the branch below.
    View root = inflater.inflate(R.layout.ad_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the first child found missing, and is read only after a break leaves the
    // labelled block.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one; for example, a layout lacking both guide_ad_skip and guide_ad_wifi reports
      // guide_ad_skip.
      ImageView guideAdBtn = ViewBindings.findChildViewById(rootView, R.id.guide_ad_btn);
      if (guideAdBtn == null) {
        id = R.id.guide_ad_btn;
        break missingId;
      }

      WAdImageView guideAdImg = ViewBindings.findChildViewById(rootView, R.id.guide_ad_img);
      if (guideAdImg == null) {
        id = R.id.guide_ad_img;
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a RelativeLayout fails
      // with ClassCastException at this point, before the remaining children are checked.
      RelativeLayout guideAdLayout = (RelativeLayout) rootView;

      ImageView guideAdPlaceholder = ViewBindings.findChildViewById(rootView, R.id.guide_ad_placeholder);
      if (guideAdPlaceholder == null) {
        id = R.id.guide_ad_placeholder;
        break missingId;
      }

      TextView guideAdReplay = ViewBindings.findChildViewById(rootView, R.id.guide_ad_replay);
      if (guideAdReplay == null) {
        id = R.id.guide_ad_replay;
        break missingId;
      }

      TextView guideAdSkip = ViewBindings.findChildViewById(rootView, R.id.guide_ad_skip);
      if (guideAdSkip == null) {
        id = R.id.guide_ad_skip;
        break missingId;
      }

      RelativeLayout guideAdSlogan = ViewBindings.findChildViewById(rootView, R.id.guide_ad_slogan);
      if (guideAdSlogan == null) {
        id = R.id.guide_ad_slogan;
        break missingId;
      }

      ImageView guideAdSound = ViewBindings.findChildViewById(rootView, R.id.guide_ad_sound);
      if (guideAdSound == null) {
        id = R.id.guide_ad_sound;
        break missingId;
      }

      LoginPreviewVideoPlayer guideAdVideo = ViewBindings.findChildViewById(rootView, R.id.guide_ad_video);
      if (guideAdVideo == null) {
        id = R.id.guide_ad_video;
        break missingId;
      }

      TextView guideAdWifi = ViewBindings.findChildViewById(rootView, R.id.guide_ad_wifi);
      if (guideAdWifi == null) {
        id = R.id.guide_ad_wifi;
        break missingId;
      }

      // The root is cast again for rootView, so both rootView and guideAdLayout hold that same
      // reference.
      return new AdActivityBinding((RelativeLayout) rootView, guideAdBtn, guideAdImg,
          guideAdLayout, guideAdPlaceholder, guideAdReplay, guideAdSkip, guideAdSlogan,
          guideAdSound, guideAdVideo, guideAdWifi);
    }
    // Turns the numeric id into its package:type/name form for the message; this line is reached
    // only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
