/*
 * Binds a prompt layout whose root is a shadow widget holding a close icon, a button and a
 * RelativeLayout container. inflate and bind share one path that ends in bind. bind takes the root
 * itself as one of the exposed views, then finds the remaining three by id. It throws on the first
 * one missing.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.shadow.SUIShadow;
import com.brisatix.rennevel.R;

public final class ImMessageActivityBottomProfileBinding implements ViewBinding {
  @NonNull
  private final SUIShadow rootView;

  /**
   * This field holds the same SUIShadow as rootView. It is set from the root in bind, not found by
   * id.
   */
  @NonNull
  public final SUIShadow completeProfile;

  @NonNull
  public final ImageView profileClose;

  @NonNull
  public final SUIButton profileComplete;

  @NonNull
  public final RelativeLayout rlCompleteProfile;

  private ImMessageActivityBottomProfileBinding(@NonNull SUIShadow rootView,
      @NonNull SUIShadow completeProfile, @NonNull ImageView profileClose,
      @NonNull SUIButton profileComplete, @NonNull RelativeLayout rlCompleteProfile) {
    this.rootView = rootView;
    this.completeProfile = completeProfile;
    this.profileClose = profileClose;
    this.profileComplete = profileComplete;
    this.rlCompleteProfile = rlCompleteProfile;
  }

  @Override
  @NonNull
  public SUIShadow getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageActivityBottomProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageActivityBottomProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only provides layout params. The by-hand attach below requires a non-null parent
    // when attachToRoot is true.
    View root = inflater.inflate(R.layout.im_message_activity_bottom_profile, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageActivityBottomProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a SUIShadow therefore fails with a
      // ClassCastException before any missing-view error could be raised.
      SUIShadow completeProfile = (SUIShadow) rootView;

      id = R.id.profile_close;
      ImageView profileClose = ViewBindings.findChildViewById(rootView, id);
      if (profileClose == null) {
        break missingId;
      }

      id = R.id.profile_complete;
      SUIButton profileComplete = ViewBindings.findChildViewById(rootView, id);
      if (profileComplete == null) {
        break missingId;
      }

      id = R.id.rl_complete_profile;
      RelativeLayout rlCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlCompleteProfile == null) {
        break missingId;
      }

      // The root fills two fields, the private root and completeProfile. The three looked-up
      // children are non-null by this point.
      return new ImMessageActivityBottomProfileBinding((SUIShadow) rootView, completeProfile,
          profileClose, profileComplete, rlCompleteProfile);
    }
    // Only profile_close, profile_complete or rl_complete_profile can be reported. For example, if
    // the close icon is found but R.id.profile_complete is not, that id is named and the container
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
