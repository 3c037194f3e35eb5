/*
 * Wraps the activity_weex layout so callers get typed access to its LinearLayout root and its
 * contentFrame child without repeated id lookups. Both inflate overloads funnel into bind, which
 * resolves the child and builds the holder. If the layout lacks contentFrame, bind throws instead
 * of returning a partial binding.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ActivityWeexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityWeexBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for the root from
    // parent; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_weex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeexBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the shared error path with the
    // missing id recorded.
    missingId: {
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.contentFrame);
      if (contentFrame == null) {
        id = R.id.contentFrame;
        break missingId;
      }

      return new ActivityWeexBinding((LinearLayout) rootView, contentFrame);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
