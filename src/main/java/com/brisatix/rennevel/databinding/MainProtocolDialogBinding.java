/*
 * Gives typed access to the views of the main_protocol_dialog layout. Both inflate overloads build
 * the view tree and pass its root to bind, which also accepts a tree the caller already has. bind
 * looks up six required descendants one after another and throws before any binding exists if one
 * is absent, so every public field of a returned binding is set. All fields are final and assigned
 * once by the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.qmui.QMUISpanTouchFixTextView;

public final class MainProtocolDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView mainProtocol;

  @NonNull
  public final TextView mainProtocolAgree;

  @NonNull
  public final TextView mainProtocolDisagree;

  @NonNull
  public final ImageView mainProtocolImage;

  @NonNull
  public final TextView mainProtocolText;

  @NonNull
  public final QMUISpanTouchFixTextView mainProtocolUrl;

  private MainProtocolDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView mainProtocol, @NonNull TextView mainProtocolAgree,
      @NonNull TextView mainProtocolDisagree, @NonNull ImageView mainProtocolImage,
      @NonNull TextView mainProtocolText, @NonNull QMUISpanTouchFixTextView mainProtocolUrl) {
    this.rootView = rootView;
    this.mainProtocol = mainProtocol;
    this.mainProtocolAgree = mainProtocolAgree;
    this.mainProtocolDisagree = mainProtocolDisagree;
    this.mainProtocolImage = mainProtocolImage;
    this.mainProtocolText = mainProtocolText;
    this.mainProtocolUrl = mainProtocolUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the root element's
    // layout attributes take effect only once a caller adds it to a container with params of its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because true would make the inflater return
    // the parent instead of the new root that bind needs; the parent still supplies fitting layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.main_protocol_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainProtocolDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this labelled block, skipping the return, and reaches the throw with id
    // still set to the lookup that failed; later lookups are not tried.
    missingId: {
      id = R.id.main_protocol;
      NestedScrollView mainProtocol = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocol == null) {
        break missingId;
      }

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

      id = R.id.main_protocol_url;
      QMUISpanTouchFixTextView mainProtocolUrl = ViewBindings.findChildViewById(rootView, id);
      if (mainProtocolUrl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top element of the layout is not a
      // RelativeLayout.
      return new MainProtocolDialogBinding((RelativeLayout) rootView, mainProtocol,
          mainProtocolAgree, mainProtocolDisagree, mainProtocolImage, mainProtocolText,
          mainProtocolUrl);
    }
    // Example: if main_protocol_disagree is absent, the first two lookups succeed, the third
    // breaks, and the message ends with its full resource name in
    // package:id/main_protocol_disagree form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
