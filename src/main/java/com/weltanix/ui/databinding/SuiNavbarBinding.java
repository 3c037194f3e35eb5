/*
 * Binds a toolbar layout whose LinearLayout root holds fourteen required views: a Toolbar, three
 * SUIIcon views, two ImageViews, three TextViews, four LinearLayout containers and one
 * RelativeLayout. bind resolves them by ID in a fixed order and throws on the first one it cannot
 * find. A binding therefore either holds every view or is never created. inflate builds the tree
 * from the navbar layout and delegates to bind, and getRoot returns the root LinearLayout.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

public final class SuiNavbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar suiToolbar;

  @NonNull
  public final SUIIcon suiToolbarIconLeft;

  @NonNull
  public final LinearLayout suiToolbarIvRight;

  @NonNull
  public final ImageView suiToolbarIvRight1;

  @NonNull
  public final ImageView suiToolbarIvRight2;

  @NonNull
  public final RelativeLayout suiToolbarLayout;

  @NonNull
  public final LinearLayout suiToolbarLlMainTitle;

  @NonNull
  public final LinearLayout suiToolbarLlTitle;

  @NonNull
  public final SUIIcon suiToolbarSelect;

  @NonNull
  public final TextView suiToolbarSubtitle;

  @NonNull
  public final TextView suiToolbarTitle;

  @NonNull
  public final LinearLayout suiToolbarTvRight;

  @NonNull
  public final SUIIcon suiToolbarTvRightIcon;

  @NonNull
  public final TextView suiToolbarTvRightText;

  /**
   * Reachable only through bind, which passes all fourteen views after every lookup has succeeded.
   * The order of arguments here must match the call in bind: several parameters share a type, so a
   * swap would still compile.
   */
  private SuiNavbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar suiToolbar,
      @NonNull SUIIcon suiToolbarIconLeft, @NonNull LinearLayout suiToolbarIvRight,
      @NonNull ImageView suiToolbarIvRight1, @NonNull ImageView suiToolbarIvRight2,
      @NonNull RelativeLayout suiToolbarLayout, @NonNull LinearLayout suiToolbarLlMainTitle,
      @NonNull LinearLayout suiToolbarLlTitle, @NonNull SUIIcon suiToolbarSelect,
      @NonNull TextView suiToolbarSubtitle, @NonNull TextView suiToolbarTitle,
      @NonNull LinearLayout suiToolbarTvRight, @NonNull SUIIcon suiToolbarTvRightIcon,
      @NonNull TextView suiToolbarTvRightText) {
    this.rootView = rootView;
    this.suiToolbar = suiToolbar;
    this.suiToolbarIconLeft = suiToolbarIconLeft;
    this.suiToolbarIvRight = suiToolbarIvRight;
    this.suiToolbarIvRight1 = suiToolbarIvRight1;
    this.suiToolbarIvRight2 = suiToolbarIvRight2;
    this.suiToolbarLayout = suiToolbarLayout;
    this.suiToolbarLlMainTitle = suiToolbarLlMainTitle;
    this.suiToolbarLlTitle = suiToolbarLlTitle;
    this.suiToolbarSelect = suiToolbarSelect;
    this.suiToolbarSubtitle = suiToolbarSubtitle;
    this.suiToolbarTitle = suiToolbarTitle;
    this.suiToolbarTvRight = suiToolbarTvRight;
    this.suiToolbarTvRightIcon = suiToolbarTvRightIcon;
    this.suiToolbarTvRightText = suiToolbarTvRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiNavbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the toolbar root gets no container layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the returned view is the navbar root even when attaching; the optional
    // attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.sui_navbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiNavbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and the first null sets id and exits the block, so a layout
    // missing several views reports only the earliest in this order, starting with sui_toolbar.
    missingId: {
      // The result of findViewById is assigned to the declared type without any check, so an ID
      // that belongs to a view of another class fails with ClassCastException rather than being
      // reported as missing.
      Toolbar suiToolbar = rootView.findViewById(R.id.sui_toolbar);
      if (suiToolbar == null) {
        id = R.id.sui_toolbar;
        break missingId;
      }

      SUIIcon suiToolbarIconLeft = rootView.findViewById(R.id.sui_toolbar_icon_left);
      if (suiToolbarIconLeft == null) {
        id = R.id.sui_toolbar_icon_left;
        break missingId;
      }

      LinearLayout suiToolbarIvRight = rootView.findViewById(R.id.sui_toolbar_iv_right);
      if (suiToolbarIvRight == null) {
        id = R.id.sui_toolbar_iv_right;
        break missingId;
      }

      ImageView suiToolbarIvRight1 = rootView.findViewById(R.id.sui_toolbar_iv_right1);
      if (suiToolbarIvRight1 == null) {
        id = R.id.sui_toolbar_iv_right1;
        break missingId;
      }

      ImageView suiToolbarIvRight2 = rootView.findViewById(R.id.sui_toolbar_iv_right2);
      if (suiToolbarIvRight2 == null) {
        id = R.id.sui_toolbar_iv_right2;
        break missingId;
      }

      RelativeLayout suiToolbarLayout = rootView.findViewById(R.id.sui_toolbar_layout);
      if (suiToolbarLayout == null) {
        id = R.id.sui_toolbar_layout;
        break missingId;
      }

      LinearLayout suiToolbarLlMainTitle = rootView.findViewById(R.id.sui_toolbar_ll_main_title);
      if (suiToolbarLlMainTitle == null) {
        id = R.id.sui_toolbar_ll_main_title;
        break missingId;
      }

      LinearLayout suiToolbarLlTitle = rootView.findViewById(R.id.sui_toolbar_ll_title);
      if (suiToolbarLlTitle == null) {
        id = R.id.sui_toolbar_ll_title;
        break missingId;
      }

      SUIIcon suiToolbarSelect = rootView.findViewById(R.id.sui_toolbar_select);
      if (suiToolbarSelect == null) {
        id = R.id.sui_toolbar_select;
        break missingId;
      }

      TextView suiToolbarSubtitle = rootView.findViewById(R.id.sui_toolbar_subtitle);
      if (suiToolbarSubtitle == null) {
        id = R.id.sui_toolbar_subtitle;
        break missingId;
      }

      TextView suiToolbarTitle = rootView.findViewById(R.id.sui_toolbar_title);
      if (suiToolbarTitle == null) {
        id = R.id.sui_toolbar_title;
        break missingId;
      }

      LinearLayout suiToolbarTvRight = rootView.findViewById(R.id.sui_toolbar_tv_right);
      if (suiToolbarTvRight == null) {
        id = R.id.sui_toolbar_tv_right;
        break missingId;
      }

      SUIIcon suiToolbarTvRightIcon = rootView.findViewById(R.id.sui_toolbar_tv_right_icon);
      if (suiToolbarTvRightIcon == null) {
        id = R.id.sui_toolbar_tv_right_icon;
        break missingId;
      }

      TextView suiToolbarTvRightText = rootView.findViewById(R.id.sui_toolbar_tv_right_text);
      if (suiToolbarTvRightText == null) {
        id = R.id.sui_toolbar_tv_right_text;
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // passes every check and then fails with ClassCastException.
      return new SuiNavbarBinding((LinearLayout) rootView, suiToolbar, suiToolbarIconLeft,
          suiToolbarIvRight, suiToolbarIvRight1, suiToolbarIvRight2, suiToolbarLayout,
          suiToolbarLlMainTitle, suiToolbarLlTitle, suiToolbarSelect, suiToolbarSubtitle,
          suiToolbarTitle, suiToolbarTvRight, suiToolbarTvRightIcon, suiToolbarTvRightText);
    }
    // Each break sets id first, so id is always assigned when this line runs; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
