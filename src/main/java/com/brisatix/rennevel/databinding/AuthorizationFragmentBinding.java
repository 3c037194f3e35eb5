/*
 * Binds the root LinearLayout of the authorization_fragment resource to two WTTView children,
 * looked up by the ids face and fingerprint. inflate creates the tree and passes it to bind. bind
 * then checks both ids in that order, constructing the binding or throwing for the first one
 * missing.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

public final class AuthorizationFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WTTView face;

  @NonNull
  public final WTTView fingerprint;

  private AuthorizationFragmentBinding(@NonNull LinearLayout rootView, @NonNull WTTView face,
      @NonNull WTTView fingerprint) {
    this.rootView = rootView;
    this.face = face;
    this.fingerprint = fingerprint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; parent only supplies layout params, and the manual
   * addView means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.authorization_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // face is checked before fingerprint, so if both are absent the exception names face.
    missingId: {
      id = R.id.face;
      WTTView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      WTTView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      return new AuthorizationFragmentBinding((LinearLayout) rootView, face, fingerprint);
    }
    // Converts the missing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
