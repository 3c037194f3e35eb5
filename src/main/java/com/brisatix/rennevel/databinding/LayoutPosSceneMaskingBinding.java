/*
 * Binds a RelativeLayout-rooted layout holding a Button, a TextView and a nested RelativeLayout to
 * typed fields. Both inflate overloads end in bind. bind looks up the three children by id in
 * order and throws a NullPointerException naming the first missing one.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LayoutPosSceneMaskingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnKnow;

  @NonNull
  public final RelativeLayout closeNotificationTip;

  @NonNull
  public final TextView tvSceneSettingsTip;

  private LayoutPosSceneMaskingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnKnow,
      @NonNull RelativeLayout closeNotificationTip, @NonNull TextView tvSceneSettingsTip) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.closeNotificationTip = closeNotificationTip;
    this.tvSceneSettingsTip = tvSceneSettingsTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosSceneMaskingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPosSceneMaskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment, when asked for, is done by the
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pos_scene_masking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPosSceneMaskingBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in sequence. Any null breaks out of the block with id still set to
    // that lookup, skipping the constructor.
    missingId: {
      id = R.id.btn_know;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.close_notification_tip;
      RelativeLayout closeNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (closeNotificationTip == null) {
        break missingId;
      }

      id = R.id.tv_scene_settings_tip;
      TextView tvSceneSettingsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneSettingsTip == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than earlier.
      return new LayoutPosSceneMaskingBinding((RelativeLayout) rootView, btnKnow,
          closeNotificationTip, tvSceneSettingsTip);
    }
    // Example: a tree with btn_know but no close_notification_tip reports close_notification_tip,
    // and tv_scene_settings_tip is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
