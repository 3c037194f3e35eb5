/*
 * Gives typed access to the views of the staff_invited_fragment layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and hand the result to bind. bind
 * resolves eleven required child IDs one after another and builds the binding only when none is
 * missing. If a child is absent, bind stops at the first absent ID and throws with that ID's
 * resource name, so callers never receive a partly filled binding.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

public final class StaffInvitedFragmentBinding implements ViewBinding {
  /**
   * Returned through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddInvitedDone;

  @NonNull
  public final TextView invitedStore;

  @NonNull
  public final LinearLayout llInvitedStore;

  @NonNull
  public final LinearLayout llTopInfoLayout;

  @NonNull
  public final TextView tvAddInvitedName;

  @NonNull
  public final TextView tvAddInvitedRole;

  @NonNull
  public final TextView tvInvitedRedDesc;

  @NonNull
  public final TextView tvInvitedRedDesc2;

  @NonNull
  public final TextView tvInvitedStoreLeftTitle;

  @NonNull
  public final WTTView wttvAddInvitedActive;

  @NonNull
  public final WTTView wttvAddInvitedPhone;

  /**
   * Only bind calls this, after every one of the eleven views is known to be non-null, which is
   * what backs the NonNull marks on the public fields.
   */
  private StaffInvitedFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddInvitedDone, @NonNull TextView invitedStore,
      @NonNull LinearLayout llInvitedStore, @NonNull LinearLayout llTopInfoLayout,
      @NonNull TextView tvAddInvitedName, @NonNull TextView tvAddInvitedRole,
      @NonNull TextView tvInvitedRedDesc, @NonNull TextView tvInvitedRedDesc2,
      @NonNull TextView tvInvitedStoreLeftTitle, @NonNull WTTView wttvAddInvitedActive,
      @NonNull WTTView wttvAddInvitedPhone) {
    this.rootView = rootView;
    this.btnAddInvitedDone = btnAddInvitedDone;
    this.invitedStore = invitedStore;
    this.llInvitedStore = llInvitedStore;
    this.llTopInfoLayout = llTopInfoLayout;
    this.tvAddInvitedName = tvAddInvitedName;
    this.tvAddInvitedRole = tvAddInvitedRole;
    this.tvInvitedRedDesc = tvInvitedRedDesc;
    this.tvInvitedRedDesc2 = tvInvitedRedDesc2;
    this.tvInvitedStoreLeftTitle = tvInvitedStoreLeftTitle;
    this.wttvAddInvitedActive = wttvAddInvitedActive;
    this.wttvAddInvitedPhone = wttvAddInvitedPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffInvitedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no container layout params are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffInvitedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root. The parent still
    // supplies layout params when given.
    View root = inflater.inflate(R.layout.staff_invited_fragment, parent, false);
    if (attachToParent) {
      // Attaching manually keeps root pointing at the inflated layout. With attachToParent true
      // and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffInvitedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each writes its ID first. If only
    // wttv_add_invited_phone is absent, the ten earlier lookups all succeed, then the break leaves
    // id set to that last ID.
    missingId: {
      id = R.id.btn_add_invited_done;
      // The generic lookup result is cast on assignment. A view with this ID but of another class
      // throws ClassCastException here rather than reaching the null check.
      Button btnAddInvitedDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddInvitedDone == null) {
        break missingId;
      }

      id = R.id.invited_store;
      TextView invitedStore = ViewBindings.findChildViewById(rootView, id);
      if (invitedStore == null) {
        break missingId;
      }

      id = R.id.ll_invited_store;
      LinearLayout llInvitedStore = ViewBindings.findChildViewById(rootView, id);
      if (llInvitedStore == null) {
        break missingId;
      }

      id = R.id.ll_top_info_layout;
      LinearLayout llTopInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_invited_name;
      TextView tvAddInvitedName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvitedName == null) {
        break missingId;
      }

      id = R.id.tv_add_invited_role;
      TextView tvAddInvitedRole = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInvitedRole == null) {
        break missingId;
      }

      id = R.id.tv_invited_red_desc;
      TextView tvInvitedRedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedRedDesc == null) {
        break missingId;
      }

      id = R.id.tv_invited_red_desc2;
      TextView tvInvitedRedDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedRedDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_invited_store_left_title;
      TextView tvInvitedStoreLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedStoreLeftTitle == null) {
        break missingId;
      }

      id = R.id.wttv_add_invited_active;
      WTTView wttvAddInvitedActive = ViewBindings.findChildViewById(rootView, id);
      if (wttvAddInvitedActive == null) {
        break missingId;
      }

      id = R.id.wttv_add_invited_phone;
      WTTView wttvAddInvitedPhone = ViewBindings.findChildViewById(rootView, id);
      if (wttvAddInvitedPhone == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new StaffInvitedFragmentBinding((LinearLayout) rootView, btnAddInvitedDone,
          invitedStore, llInvitedStore, llTopInfoLayout, tvAddInvitedName, tvAddInvitedRole,
          tvInvitedRedDesc, tvInvitedRedDesc2, tvInvitedStoreLeftTitle, wttvAddInvitedActive,
          wttvAddInvitedPhone);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
