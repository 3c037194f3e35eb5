/*
 * Holds typed references to the views of the activity_matisse_sqb layout, so callers can reach
 * them without their own findViewById calls. Both inflate overloads create the layout and pass its
 * root to bind. bind looks up twelve child views by id in a fixed order, casts the root, and hands
 * everything to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so an instance exists only when every view was found.
 */
package com.brisatix.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.brisatix.album.R;
import com.brisatix.album.ui.widget.CheckRadioView;

public final class ActivityMatisseSqbBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the same object as the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final TextView buttonApply;

  @NonNull
  public final TextView buttonPreview;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final TextView emptyViewContent;

  @NonNull
  public final CheckRadioView original;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final TextView originalSize;

  /**
   * This is not looked up by id: bind casts the bound root itself, so root and getRoot() return
   * the same view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView selectedAlbum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDefaultPic;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of the fields
   * ends up null.
   */
  private ActivityMatisseSqbBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomToolbar, @NonNull TextView buttonApply,
      @NonNull TextView buttonPreview, @NonNull FrameLayout container,
      @NonNull FrameLayout emptyView, @NonNull TextView emptyViewContent,
      @NonNull CheckRadioView original, @NonNull LinearLayout originalLayout,
      @NonNull TextView originalSize, @NonNull RelativeLayout root, @NonNull TextView selectedAlbum,
      @NonNull Toolbar toolbar, @NonNull TextView tvDefaultPic) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.buttonApply = buttonApply;
    this.buttonPreview = buttonPreview;
    this.container = container;
    this.emptyView = emptyView;
    this.emptyViewContent = emptyViewContent;
    this.original = original;
    this.originalLayout = originalLayout;
    this.originalSize = originalSize;
    this.root = root;
    this.selectedAlbum = selectedAlbum;
    this.toolbar = toolbar;
    this.tvDefaultPic = tvDefaultPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatisseSqbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatisseSqbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params for the root from parent
    // without attaching it; the attach happens below, if asked for.
    View root = inflater.inflate(R.layout.activity_matisse_sqb, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in either case, so freshly inflated views and existing views go
    // through the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityMatisseSqbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // findViewById searches rootView and all its descendants. The order of these lookups decides
    // which id gets reported: if both button_apply and toolbar are missing, the message names
    // button_apply.
    missingId: {
      id = R.id.bottom_toolbar;
      FrameLayout bottomToolbar = rootView.findViewById(id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.button_apply;
      TextView buttonApply = rootView.findViewById(id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_preview;
      TextView buttonPreview = rootView.findViewById(id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_content;
      TextView emptyViewContent = rootView.findViewById(id);
      if (emptyViewContent == null) {
        break missingId;
      }

      id = R.id.original;
      CheckRadioView original = rootView.findViewById(id);
      if (original == null) {
        break missingId;
      }

      id = R.id.originalLayout;
      LinearLayout originalLayout = rootView.findViewById(id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.originalSize;
      TextView originalSize = rootView.findViewById(id);
      if (originalSize == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it has no null check. A root that is not a
      // RelativeLayout throws ClassCastException here, before the later lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.selected_album;
      TextView selectedAlbum = rootView.findViewById(id);
      if (selectedAlbum == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_default_pic;
      TextView tvDefaultPic = rootView.findViewById(id);
      if (tvDefaultPic == null) {
        break missingId;
      }

      return new ActivityMatisseSqbBinding((RelativeLayout) rootView, bottomToolbar, buttonApply,
          buttonPreview, container, emptyView, emptyViewContent, original, originalLayout,
          originalSize, root, selectedAlbum, toolbar, tvDefaultPic);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
