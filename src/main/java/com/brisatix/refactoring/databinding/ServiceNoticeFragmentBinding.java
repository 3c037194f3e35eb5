/*
 * Gives typed access to the service_notice_fragment layout. inflate creates the LinearLayout root
 * from that resource, and bind looks up its two required children, a
 * SwipeWithRecyclerViewPullLayout and a RecyclerView. bind returns them in an immutable holder or
 * throws when either is absent.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.refactoring.R;

public final class ServiceNoticeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeWithRecyclerViewPullLayout incRefreshLayout;

  @NonNull
  public final RecyclerView serviceNotice;

  private ServiceNoticeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeWithRecyclerViewPullLayout incRefreshLayout,
      @NonNull RecyclerView serviceNotice) {
    this.rootView = rootView;
    this.incRefreshLayout = incRefreshLayout;
    this.serviceNotice = serviceNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root. When attachToParent is true
    // the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.service_notice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceNoticeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception below.
    int id;
    // If inc_refresh_layout is missing, the break happens with id still set to it and
    // service_notice is never searched. If only service_notice is missing, id was reassigned, so
    // that name is reported.
    missingId: {
      id = R.id.inc_refresh_layout;
      SwipeWithRecyclerViewPullLayout incRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (incRefreshLayout == null) {
        break missingId;
      }

      id = R.id.service_notice;
      RecyclerView serviceNotice = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ServiceNoticeFragmentBinding((LinearLayout) rootView, incRefreshLayout,
          serviceNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
