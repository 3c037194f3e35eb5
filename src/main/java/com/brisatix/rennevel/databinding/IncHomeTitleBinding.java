/*
 * Binds the views of the home title layout to typed, non-null fields and fails fast if any of them
 * is absent. Callers can inflate the layout through either inflate method or pass an already
 * inflated view to bind. Both paths end in bind, which looks up seven child views in a fixed order
 * and passes them to the private constructor. The root must be a ConstraintLayout, because bind
 * casts it without checking.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.weltanix.ui.widget.shadow.SUIShadow;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.marquee.MarqueeView;

public final class IncHomeTitleBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SUIShadow exclusiveCustomerService;

  @NonNull
  public final FrameLayout flHotLayout;

  @NonNull
  public final MarqueeView marquee;

  @NonNull
  public final SUIIcon titleAdd;

  @NonNull
  public final SUIIcon titleExpand;

  @NonNull
  public final ConstraintLayout titleGroup;

  @NonNull
  public final TextView tvMerchantName;

  /**
   * Private so that instances come only from bind, which ensures every argument was found.
   */
  private IncHomeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SUIShadow exclusiveCustomerService, @NonNull FrameLayout flHotLayout,
      @NonNull MarqueeView marquee, @NonNull SUIIcon titleAdd, @NonNull SUIIcon titleExpand,
      @NonNull ConstraintLayout titleGroup, @NonNull TextView tvMerchantName) {
    this.rootView = rootView;
    this.exclusiveCustomerService = exclusiveCustomerService;
    this.flHotLayout = flHotLayout;
    this.marquee = marquee;
    this.titleAdd = titleAdd;
    this.titleExpand = titleExpand;
    this.titleGroup = titleGroup;
    this.tvMerchantName = tvMerchantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attachment is done by hand below. Passing parent still lets
    // the inflater build layout params suited to it. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.inc_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncHomeTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw. The first missing view wins: if both marquee and title_add were
    // absent, id would still be R.id.marquee.
    missingId: {
      id = R.id.exclusive_customer_service;
      SUIShadow exclusiveCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCustomerService == null) {
        break missingId;
      }

      id = R.id.fl_hot_layout;
      FrameLayout flHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (flHotLayout == null) {
        break missingId;
      }

      id = R.id.marquee;
      MarqueeView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.title_add;
      SUIIcon titleAdd = ViewBindings.findChildViewById(rootView, id);
      if (titleAdd == null) {
        break missingId;
      }

      id = R.id.title_expand;
      SUIIcon titleExpand = ViewBindings.findChildViewById(rootView, id);
      if (titleExpand == null) {
        break missingId;
      }

      id = R.id.title_group;
      ConstraintLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new IncHomeTitleBinding((ConstraintLayout) rootView, exclusiveCustomerService,
          flHotLayout, marquee, titleAdd, titleExpand, titleGroup, tvMerchantName);
    }
    // Turns the numeric ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
