/*
 * Gives typed access to the four child views of login_preview_fragment, including a
 * LoginPreviewVideoPlayer, under a RelativeLayout root. inflate builds the layout and passes its
 * root to bind. bind resolves the views in field order and throws an exception naming the first
 * missing ID; otherwise it constructs the binding with every field set.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.video.LoginPreviewVideoPlayer;

public final class LoginPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgLoginVideo;

  @NonNull
  public final Button loginAccount;

  @NonNull
  public final Button loginRegister;

  @NonNull
  public final LoginPreviewVideoPlayer loginVideo;

  private LoginPreviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgLoginVideo, @NonNull Button loginAccount,
      @NonNull Button loginRegister, @NonNull LoginPreviewVideoPlayer loginVideo) {
    this.rootView = rootView;
    this.bgLoginVideo = bgLoginVideo;
    this.loginAccount = loginAccount;
    this.loginRegister = loginRegister;
    this.loginVideo = loginVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; parent only supplies
    // layout parameters. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPreviewFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Breaking out of the block leaves id at the failed lookup. For example, a missing
    // login_account stops the search before login_register and login_video are looked up.
    missingId: {
      id = R.id.bg_login_video;
      ImageView bgLoginVideo = ViewBindings.findChildViewById(rootView, id);
      if (bgLoginVideo == null) {
        break missingId;
      }

      id = R.id.login_account;
      Button loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_register;
      Button loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.login_video;
      // Assigned to LoginPreviewVideoPlayer, so a view of another class under this ID raises
      // ClassCastException instead of the missing-view error.
      LoginPreviewVideoPlayer loginVideo = ViewBindings.findChildViewById(rootView, id);
      if (loginVideo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LoginPreviewFragmentBinding((RelativeLayout) rootView, bgLoginVideo, loginAccount,
          loginRegister, loginVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
