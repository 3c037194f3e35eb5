/*
 * Gives typed access to the staff_adapter layout, whose RelativeLayout root holds a divider, a
 * description container and eight text views. The text views show name, phone, role, status and
 * store, and offer edit, delete and send-sms actions. Creation always funnels through bind:
 * inflate produces the tree, and bind resolves all ten children by id before it constructs the
 * binding. The public final fields are assigned once in the private constructor, so callers can
 * keep the binding alongside its root view and reuse its references without new lookups.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class StaffAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSendSms;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStore;

  private StaffAdapterBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llDesc, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvRole,
      @NonNull TextView tvSendSms, @NonNull TextView tvStatus, @NonNull TextView tvStore) {
    this.rootView = rootView;
    this.divider = divider;
    this.llDesc = llDesc;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRole = tvRole;
    this.tvSendSms = tvSendSms;
    this.tvStatus = tvStatus;
    this.tvStore = tvStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view is built with no container to derive its layout parameters
    // from and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the inflated root itself, which bind
    // needs, instead of the parent.
    View root = inflater.inflate(R.layout.staff_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffAdapterBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in the same order as the fields, divider first and tv_store last; only the first
    // missing child is reported even if several are absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      // All ten children are non-null here; the cast throws ClassCastException if the root is not
      // a RelativeLayout.
      return new StaffAdapterBinding((RelativeLayout) rootView, divider, llDesc, tvDelete, tvEdit,
          tvName, tvPhone, tvRole, tvSendSms, tvStatus, tvStore);
    }
    // Example: a layout lacking both tv_phone and tv_status fails at tv_phone, since the block is
    // left before tv_status is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
