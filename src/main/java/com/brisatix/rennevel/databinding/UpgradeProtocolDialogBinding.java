/*
 * Gives typed access to the views of the upgrade_protocol_dialog layout: a RelativeLayout root
 * holding three TextViews, an ImageView and a WebView. An instance is obtained in one of two ways:
 * inflate, which builds the layout and then hands the root to bind, or bind directly on a view
 * that is already inflated. bind finds every child before it constructs anything. A binding
 * therefore either holds all five views or is never created, and a missing view ends in a
 * NullPointerException that names its id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout {@code upgrade_protocol_dialog}.
 */
public final class UpgradeProtocolDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mainProtocolAgree;

  @NonNull
  public final TextView mainProtocolDisagree;

  @NonNull
  public final ImageView mainProtocolImage;

  @NonNull
  public final TextView mainProtocolText;

  @NonNull
  public final WebView wvProtocol;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * non-null view.
   */
  private UpgradeProtocolDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mainProtocolAgree, @NonNull TextView mainProtocolDisagree,
      @NonNull ImageView mainProtocolImage, @NonNull TextView mainProtocolText,
      @NonNull WebView wvProtocol) {
    this.rootView = rootView;
    this.mainProtocolAgree = mainProtocolAgree;
    this.mainProtocolDisagree = mainProtocolDisagree;
    this.mainProtocolImage = mainProtocolImage;
    this.mainProtocolText = mainProtocolText;
    this.wvProtocol = wvProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the call
    // still returns the layout's own root, which bind needs. With attachToRoot true it would
    // return the parent instead. When attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.upgrade_protocol_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeProtocolDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the id that failed.
    // Since the lookups run in order, the first absent view is the one reported, even if later
    // ones are missing too.
    missingId: {
      id = R.id.main_protocol_agree;
      TextView mainProtocolAgree = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocolAgree == null) {
        break missingId;
      }

      id = R.id.main_protocol_disagree;
      TextView mainProtocolDisagree = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocolDisagree == null) {
        break missingId;
      }

      id = R.id.main_protocol_image;
      ImageView mainProtocolImage = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocolImage == null) {
        break missingId;
      }

      id = R.id.main_protocol_text;
      TextView mainProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocolText == null) {
        break missingId;
      }

      id = R.id.wv_protocol;
      WebView wvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (wvProtocol == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UpgradeProtocolDialogBinding((RelativeLayout) rootView, mainProtocolAgree,
          mainProtocolDisagree, mainProtocolImage, mainProtocolText, wvProtocol);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
