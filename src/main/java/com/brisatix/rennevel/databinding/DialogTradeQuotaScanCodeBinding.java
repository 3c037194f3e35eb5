/*
 * Binds the dialog_trade_quota_scan_code layout to typed fields. inflate creates the tree and
 * passes its root to bind. bind looks up six children and stops at the first one missing. They are
 * three quota TextViews, two LinearLayout rows and one SUIIcon. The private constructor runs only
 * when all six are found, so every public field is non-null and never reassigned.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class DialogTradeQuotaScanCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fixedQuota;

  /**
   * Typed as SUIIcon from com.weltanix.ui.widget rather than a platform view, so callers reach it
   * through that class's API.
   */
  @NonNull
  public final SUIIcon ivTemporaryQuotaTip;

  @NonNull
  public final LinearLayout llFixedQuota;

  @NonNull
  public final LinearLayout llTemporaryQuota;

  @NonNull
  public final TextView temporaryQuota;

  @NonNull
  public final TextView totalQuota;

  private DialogTradeQuotaScanCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fixedQuota, @NonNull SUIIcon ivTemporaryQuotaTip,
      @NonNull LinearLayout llFixedQuota, @NonNull LinearLayout llTemporaryQuota,
      @NonNull TextView temporaryQuota, @NonNull TextView totalQuota) {
    this.rootView = rootView;
    this.fixedQuota = fixedQuota;
    this.ivTemporaryQuotaTip = ivTemporaryQuotaTip;
    this.llFixedQuota = llFixedQuota;
    this.llTemporaryQuota = llTemporaryQuota;
    this.temporaryQuota = temporaryQuota;
    this.totalQuota = totalQuota;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeQuotaScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is built without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeQuotaScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that the inflater returns the layout's own top view, which bind
    // searches and casts.
    View root = inflater.inflate(R.layout.dialog_trade_quota_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeQuotaScanCodeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view ends the block through break with id still set to the id just searched. Code
    // after the block turns that id into the error.
    missingId: {
      id = R.id.fixed_quota;
      TextView fixedQuota = ViewBindings.findChildViewById(rootView, id);
      if (fixedQuota == null) {
        break missingId;
      }

      id = R.id.iv_temporary_quota_tip;
      // findChildViewById is generic, so the SUIIcon type comes from this assignment. A view with
      // this id of another class fails here with a ClassCastException rather than a null.
      SUIIcon ivTemporaryQuotaTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTemporaryQuotaTip == null) {
        break missingId;
      }

      id = R.id.ll_fixed_quota;
      LinearLayout llFixedQuota = ViewBindings.findChildViewById(rootView, id);
      if (llFixedQuota == null) {
        break missingId;
      }

      id = R.id.ll_temporary_quota;
      LinearLayout llTemporaryQuota = ViewBindings.findChildViewById(rootView, id);
      if (llTemporaryQuota == null) {
        break missingId;
      }

      id = R.id.temporary_quota;
      TextView temporaryQuota = ViewBindings.findChildViewById(rootView, id);
      if (temporaryQuota == null) {
        break missingId;
      }

      id = R.id.total_quota;
      TextView totalQuota = ViewBindings.findChildViewById(rootView, id);
      if (totalQuota == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type getRoot declares.
      return new DialogTradeQuotaScanCodeBinding((LinearLayout) rootView, fixedQuota,
          ivTemporaryQuotaTip, llFixedQuota, llTemporaryQuota, temporaryQuota, totalQuota);
    }
    // The message uses only the first missing id. For example, if fixed_quota and
    // iv_temporary_quota_tip are found but ll_fixed_quota is not, only ll_fixed_quota is named,
    // even if total_quota is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
