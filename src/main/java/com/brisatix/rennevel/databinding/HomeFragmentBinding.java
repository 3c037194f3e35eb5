/*
 * Binds the home screen layout under a ConstraintLayout root. It holds ten references, three of
 * which are nested holders for included layouts. inflate and bind both end in bind. bind resolves
 * each id in the order the fields are declared, turns each included layout's root into its own
 * holder by calling that holder's bind, and throws on the first id it cannot find. Callers reach
 * views inside the included layouts through the nested holders, not directly.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.WRecyclerView;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomTipContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView homeBottomArrow;

  /**
   * This field and the next two are holders, not views. Their own fields give access to the
   * children of each included layout.
   */
  @NonNull
  public final IncHomeTitleBinding incHomeTitle;

  @NonNull
  public final LayoutAccessNetworkBinding layoutAccessNetwork;

  @NonNull
  public final LayoutSoundNotificationBinding layoutSoundNotification;

  @NonNull
  public final TextView newTradeTip;

  @NonNull
  public final WRecyclerView recyclerview;

  @NonNull
  public final WRefreshLayout refreshLayout;

  /**
   * vBg is typed as a plain View, so whatever widget carries R.id.v_bg is accepted without a cast.
   */
  @NonNull
  public final View vBg;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomTipContainer, @NonNull ConstraintLayout container,
      @NonNull LottieAnimationView homeBottomArrow, @NonNull IncHomeTitleBinding incHomeTitle,
      @NonNull LayoutAccessNetworkBinding layoutAccessNetwork,
      @NonNull LayoutSoundNotificationBinding layoutSoundNotification,
      @NonNull TextView newTradeTip, @NonNull WRecyclerView recyclerview,
      @NonNull WRefreshLayout refreshLayout, @NonNull View vBg) {
    this.rootView = rootView;
    this.bottomTipContainer = bottomTipContainer;
    this.container = container;
    this.homeBottomArrow = homeBottomArrow;
    this.incHomeTitle = incHomeTitle;
    this.layoutAccessNetwork = layoutAccessNetwork;
    this.layoutSoundNotification = layoutSoundNotification;
    this.newTradeTip = newTradeTip;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent supplies layout params only. The root is added to it below when attachToRoot is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, and any null breaks out with id set to the failing resource. The
    // order therefore decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.bottom_tip_container;
      LinearLayout bottomTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.home_bottom_arrow;
      LottieAnimationView homeBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomArrow == null) {
        break missingId;
      }

      id = R.id.inc_home_title;
      // An included layout is first found as a plain View by the include's id. It is then passed
      // to the nested bind, which can throw its own NullPointerException naming a missing id
      // inside the included layout. So an error can come from either level.
      View incHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (incHomeTitle == null) {
        break missingId;
      }
      IncHomeTitleBinding binding_incHomeTitle = IncHomeTitleBinding.bind(incHomeTitle);

      id = R.id.layout_access_network;
      View layoutAccessNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccessNetwork == null) {
        break missingId;
      }
      LayoutAccessNetworkBinding binding_layoutAccessNetwork = LayoutAccessNetworkBinding.bind(layoutAccessNetwork);

      id = R.id.layout_sound_notification;
      View layoutSoundNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoundNotification == null) {
        break missingId;
      }
      LayoutSoundNotificationBinding binding_layoutSoundNotification = LayoutSoundNotificationBinding.bind(layoutSoundNotification);

      id = R.id.new_trade_tip;
      TextView newTradeTip = ViewBindings.findChildViewById(rootView, id);
      if (newTradeTip == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      WRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      WRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Every child view and nested holder
      // has been checked non-null by this point.
      return new HomeFragmentBinding((ConstraintLayout) rootView, bottomTipContainer, container,
          homeBottomArrow, binding_incHomeTitle, binding_layoutAccessNetwork,
          binding_layoutSoundNotification, newTradeTip, recyclerview, refreshLayout, vBg);
    }
    // For example, if R.id.recyclerview is absent, the three includes have already been bound, the
    // message names recyclerview, and refresh_layout and v_bg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
