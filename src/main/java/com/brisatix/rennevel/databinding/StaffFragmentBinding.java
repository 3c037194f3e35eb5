/*
 * Gives typed access to the views of the staff_fragment layout. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up seven required child IDs in a fixed order and
 * calls the private constructor only when every one is found. If any lookup fails, bind throws an
 * exception naming the first missing ID.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.tab.SUITabLayout;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

public final class StaffFragmentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, which narrows the interface's View return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStaffEmpty;

  @NonNull
  public final RecyclerView rcvStaff;

  @NonNull
  public final SwipeWithRecyclerViewPullLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlInfoEmpty;

  @NonNull
  public final SUITabLayout tab;

  @NonNull
  public final SUIButton tvStaffAdd;

  @NonNull
  public final TextView tvStaffEmpty;

  /**
   * Private, so bind is the only way to get an instance, and only after all seven lookups returned
   * non-null.
   */
  private StaffFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStaffEmpty,
      @NonNull RecyclerView rcvStaff, @NonNull SwipeWithRecyclerViewPullLayout refreshLayout,
      @NonNull RelativeLayout rlInfoEmpty, @NonNull SUITabLayout tab, @NonNull SUIButton tvStaffAdd,
      @NonNull TextView tvStaffEmpty) {
    this.rootView = rootView;
    this.ivStaffEmpty = ivStaffEmpty;
    this.rcvStaff = rcvStaff;
    this.refreshLayout = refreshLayout;
    this.rlInfoEmpty = rlInfoEmpty;
    this.tab = tab;
    this.tvStaffAdd = tvStaffAdd;
    this.tvStaffEmpty = tvStaffEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attaching is done by hand below, because inflating with attach set would return the parent
    // rather than this layout's root.
    View root = inflater.inflate(R.layout.staff_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so breaking out of this labelled block leaves id
    // holding the first ID not found. If rcv_staff and tab are both absent, the message names
    // rcv_staff.
    missingId: {
      id = R.id.iv_staff_empty;
      ImageView ivStaffEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivStaffEmpty == null) {
        break missingId;
      }

      id = R.id.rcv_staff;
      RecyclerView rcvStaff = ViewBindings.findChildViewById(rootView, id);
      if (rcvStaff == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeWithRecyclerViewPullLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_info_empty;
      RelativeLayout rlInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoEmpty == null) {
        break missingId;
      }

      id = R.id.tab;
      SUITabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_staff_add;
      SUIButton tvStaffAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffAdd == null) {
        break missingId;
      }

      id = R.id.tv_staff_empty;
      TextView tvStaffEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout, even when all children
      // exist.
      return new StaffFragmentBinding((FrameLayout) rootView, ivStaffEmpty, rcvStaff, refreshLayout,
          rlInfoEmpty, tab, tvStaffAdd, tvStaffEmpty);
    }
    // Converts the numeric ID to its package:type/name resource string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
