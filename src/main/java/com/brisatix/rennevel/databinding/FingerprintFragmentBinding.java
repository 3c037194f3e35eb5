/*
 * Binds the fingerprint_fragment layout, rooted in a ConstraintLayout, to eight typed fields.
 * inflate builds the layout without attaching it during inflation and passes the root to bind.
 * bind looks up each child by id in declaration order and throws on the first one that is absent.
 * bg1 and bg2 are kept as plain View, so no widget type is required of them.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class FingerprintFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final TextView fingerprintLogin;

  @NonNull
  public final ImageView fingerprintSwitch;

  @NonNull
  public final TextView fingerprintTip;

  @NonNull
  public final ImageView iconGuide;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView tip;

  /**
   * Only reachable through bind, after every view has been found.
   */
  private FingerprintFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull TextView fingerprintLogin, @NonNull ImageView fingerprintSwitch,
      @NonNull TextView fingerprintTip, @NonNull ImageView iconGuide, @NonNull TextView label,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.fingerprintLogin = fingerprintLogin;
    this.fingerprintSwitch = fingerprintSwitch;
    this.fingerprintTip = fingerprintTip;
    this.iconGuide = iconGuide;
    this.label = label;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. When attachToParent is true, the root is
    // added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fingerprint_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Label for the lookup chain: any null result breaks here with id still set to the id that
    // failed, and control skips to the error path below.
    missingId: {
      id = R.id.bg1;
      // Declared as View, so any view with id bg1 passes; the typed lookups below throw
      // ClassCastException if the view found has another class.
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.fingerprint_login;
      TextView fingerprintLogin = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLogin == null) {
        break missingId;
      }

      id = R.id.fingerprint_switch;
      ImageView fingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.fingerprint_tip;
      TextView fingerprintTip = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintTip == null) {
        break missingId;
      }

      id = R.id.icon_guide;
      ImageView iconGuide = ViewBindings.findChildViewById(rootView, id);
      if (iconGuide == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if bind is given a root of another
      // type.
      return new FingerprintFragmentBinding((ConstraintLayout) rootView, bg1, bg2, fingerprintLogin,
          fingerprintSwitch, fingerprintTip, iconGuide, label, tip);
    }
    // For example, if label is absent, id equals R.id.label and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
