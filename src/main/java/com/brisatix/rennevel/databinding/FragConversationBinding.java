/*
 * Binds the frag_conversation layout to typed fields for a WRefreshLayout, a BrisatixToolbar, a
 * RecyclerView and an SUINoticeBar under a RelativeLayout root. inflate inflates the layout and
 * may attach it to a parent, then always delegates to bind. bind resolves the four children one by
 * one in field order and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUINoticeBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.ui.widget.BrisatixToolbar;

public final class FragConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WRefreshLayout incRefreshLayout;

  @NonNull
  public final BrisatixToolbar incToolbar;

  @NonNull
  public final RecyclerView rvSession;

  @NonNull
  public final SUINoticeBar sessionNotice;

  /**
   * Private, so instances come only from bind, after all four children have been found.
   */
  private FragConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull WRefreshLayout incRefreshLayout, @NonNull BrisatixToolbar incToolbar,
      @NonNull RecyclerView rvSession, @NonNull SUINoticeBar sessionNotice) {
    this.rootView = rootView;
    this.incRefreshLayout = incRefreshLayout;
    this.incToolbar = incToolbar;
    this.rvSession = rvSession;
    this.sessionNotice = sessionNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is a separate step below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup, the break skips the remaining lookups and the constructor and lands at
    // the throw, with id set to the failing lookup's id.
    missingId: {
      id = R.id.inc_refresh_layout;
      WRefreshLayout incRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (incRefreshLayout == null) {
        break missingId;
      }

      // Order matters for the error: if the refresh layout and the toolbar are both absent, only
      // inc_refresh_layout is named.
      id = R.id.inc_toolbar;
      BrisatixToolbar incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }

      id = R.id.rv_session;
      RecyclerView rvSession = ViewBindings.findChildViewById(rootView, id);
      if (rvSession == null) {
        break missingId;
      }

      id = R.id.session_notice;
      SUINoticeBar sessionNotice = ViewBindings.findChildViewById(rootView, id);
      if (sessionNotice == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragConversationBinding((RelativeLayout) rootView, incRefreshLayout, incToolbar,
          rvSession, sessionNotice);
    }
    // Only the break reaches this point; the id is converted to its package:type/entry resource
    // name so the message names the view, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
