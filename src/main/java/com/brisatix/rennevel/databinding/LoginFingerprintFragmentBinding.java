/*
 * Binds the fingerprint login layout: a RelativeLayout root with logo images, a placeholder
 * LinearLayout with its image and WTextView text, a RelativeLayout named rlVerifyFingerprint, and
 * two TextViews. inflate builds the tree from R.layout.login_fingerprint_fragment and passes it to
 * bind, which looks up all eight children by ID and fails on the first one absent. Every field is
 * final and filled only through that path, so binding one more view takes a field, a constructor
 * parameter, a lookup in bind and a matching constructor argument.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTextView;

public final class LoginFingerprintFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fingerprintLoginLogo;

  @NonNull
  public final ImageView fingerprintLoginPlaceHolderImg;

  @NonNull
  public final LinearLayout fingerprintLoginPlaceHolderLayout;

  /**
   * findChildViewById takes its return type from the assignment in bind, so the view with this ID
   * must be a WTextView or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final WTextView fingerprintLoginPlaceHolderText;

  @NonNull
  public final ImageView ivFingerprintLogo;

  @NonNull
  public final RelativeLayout rlVerifyFingerprint;

  @NonNull
  public final TextView tvFingerprintLoginAccount;

  @NonNull
  public final TextView tvReplacePage;

  /**
   * Parameters come in the same order in which bind finds and passes the views; several share a
   * type, such as the ImageViews and the TextViews, so swapping two of them still compiles but
   * stores a view in the wrong field.
   */
  private LoginFingerprintFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fingerprintLoginLogo, @NonNull ImageView fingerprintLoginPlaceHolderImg,
      @NonNull LinearLayout fingerprintLoginPlaceHolderLayout,
      @NonNull WTextView fingerprintLoginPlaceHolderText, @NonNull ImageView ivFingerprintLogo,
      @NonNull RelativeLayout rlVerifyFingerprint, @NonNull TextView tvFingerprintLoginAccount,
      @NonNull TextView tvReplacePage) {
    this.rootView = rootView;
    this.fingerprintLoginLogo = fingerprintLoginLogo;
    this.fingerprintLoginPlaceHolderImg = fingerprintLoginPlaceHolderImg;
    this.fingerprintLoginPlaceHolderLayout = fingerprintLoginPlaceHolderLayout;
    this.fingerprintLoginPlaceHolderText = fingerprintLoginPlaceHolderText;
    this.ivFingerprintLogo = ivFingerprintLogo;
    this.rlVerifyFingerprint = rlVerifyFingerprint;
    this.tvFingerprintLoginAccount = tvFingerprintLoginAccount;
    this.tvReplacePage = tvReplacePage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFingerprintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFingerprintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters to the inflated root, and the root is added to it
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.login_fingerprint_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFingerprintFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order and stop at the first absent view; if only tv_replace_page is
    // missing, the seven earlier views are found, id ends on R.id.tv_replace_page, and the
    // exception names it.
    missingId: {
      id = R.id.fingerprint_login_logo;
      ImageView fingerprintLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLoginLogo == null) {
        break missingId;
      }

      id = R.id.fingerprint_login_place_holder_img;
      ImageView fingerprintLoginPlaceHolderImg = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLoginPlaceHolderImg == null) {
        break missingId;
      }

      id = R.id.fingerprint_login_place_holder_layout;
      LinearLayout fingerprintLoginPlaceHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLoginPlaceHolderLayout == null) {
        break missingId;
      }

      id = R.id.fingerprint_login_place_holder_text;
      WTextView fingerprintLoginPlaceHolderText = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLoginPlaceHolderText == null) {
        break missingId;
      }

      id = R.id.iv_fingerprint_logo;
      ImageView ivFingerprintLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprintLogo == null) {
        break missingId;
      }

      id = R.id.rl_verify_fingerprint;
      RelativeLayout rlVerifyFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (rlVerifyFingerprint == null) {
        break missingId;
      }

      id = R.id.tv_fingerprint_login_account;
      TextView tvFingerprintLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintLoginAccount == null) {
        break missingId;
      }

      id = R.id.tv_replace_page;
      TextView tvReplacePage = ViewBindings.findChildViewById(rootView, id);
      if (tvReplacePage == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast, apart from the
      // rl_verify_fingerprint RelativeLayout found among its descendants.
      return new LoginFingerprintFragmentBinding((RelativeLayout) rootView, fingerprintLoginLogo,
          fingerprintLoginPlaceHolderImg, fingerprintLoginPlaceHolderLayout,
          fingerprintLoginPlaceHolderText, ivFingerprintLogo, rlVerifyFingerprint,
          tvFingerprintLoginAccount, tvReplacePage);
    }
    // getResourceName gives the full package:id/name form of the failing ID, so the message shows
    // which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
