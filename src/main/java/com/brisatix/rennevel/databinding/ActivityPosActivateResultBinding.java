/*
 * Binds the activity_pos_activate_result layout by finding two text views and a button under a
 * LinearLayout root and holding them in one final object. inflate builds the view tree and passes
 * it to bind, so both entry points apply the same checks.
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

public final class ActivityPosActivateResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindStore;

  @NonNull
  public final Button complete;

  @NonNull
  public final TextView deviceName;

  private ActivityPosActivateResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindStore, @NonNull Button complete, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.bindStore = bindStore;
    this.complete = complete;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosActivateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosActivateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root its layout params from that parent.
    // Attachment, when asked for, happens once in the next step.
    View root = inflater.inflate(R.layout.activity_pos_activate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosActivateResultBinding bind(@NonNull View rootView) {
    int id;
    // A lookup returning null breaks out with id naming that view. The three lookups run in the
    // order bind_store, complete, device_name, so that is also the order in which a missing view
    // is reported.
    missingId: {
      id = R.id.bind_store;
      TextView bindStore = ViewBindings.findChildViewById(rootView, id);
      if (bindStore == null) {
        break missingId;
      }

      id = R.id.complete;
      Button complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root throws
      // ClassCastException here, after all three lookups have passed.
      return new ActivityPosActivateResultBinding((LinearLayout) rootView, bindStore, complete,
          deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
