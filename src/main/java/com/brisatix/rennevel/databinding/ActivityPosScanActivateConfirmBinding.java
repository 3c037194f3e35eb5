/*
 * Binds the activity_pos_scan_activate_confirm layout, holding two buttons and a text view under a
 * LinearLayout root as final fields. inflate creates the view tree and hands it to bind, so a
 * binding exists only when all three views were found.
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

public final class ActivityPosScanActivateConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activateCancel;

  @NonNull
  public final Button activateConfirm;

  @NonNull
  public final TextView posActivateStore;

  /**
   * Only bind calls this, after checking each view, so none of the public fields can be null.
   */
  private ActivityPosScanActivateConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull Button activateCancel, @NonNull Button activateConfirm,
      @NonNull TextView posActivateStore) {
    this.rootView = rootView;
    this.activateCancel = activateCancel;
    this.activateConfirm = activateConfirm;
    this.posActivateStore = posActivateStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosScanActivateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosScanActivateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. The parent only
    // lends layout params, and addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.activity_pos_scan_activate_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosScanActivateConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order activate_cancel, activate_confirm, pos_activate_store.
    // The first that returns null ends the block, and its id is reported.
    missingId: {
      id = R.id.activate_cancel;
      Button activateCancel = ViewBindings.findChildViewById(rootView, id);
      if (activateCancel == null) {
        break missingId;
      }

      id = R.id.activate_confirm;
      Button activateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (activateConfirm == null) {
        break missingId;
      }

      id = R.id.pos_activate_store;
      TextView posActivateStore = ViewBindings.findChildViewById(rootView, id);
      if (posActivateStore == null) {
        break missingId;
      }

      return new ActivityPosScanActivateConfirmBinding((LinearLayout) rootView, activateCancel,
          activateConfirm, posActivateStore);
    }
    // Resolving the id to its resource name makes the exception message readable rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
