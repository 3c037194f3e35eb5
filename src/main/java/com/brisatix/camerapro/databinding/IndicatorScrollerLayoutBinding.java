/*
 * Binds the indicator_scroller_layout root, which must be a LinearLayout, and its one
 * IndicatorScroller child with id camera_scroller, following the same inflate-then-bind path as
 * the camera binding.
 */
package com.brisatix.camerapro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.camerapro.R;
import com.brisatix.camerapro.ui.view.IndicatorScroller;

public final class IndicatorScrollerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorScroller cameraScroller;

  private IndicatorScrollerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorScroller cameraScroller) {
    this.rootView = rootView;
    this.cameraScroller = cameraScroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorScrollerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorScrollerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, when given, only supplies layout parameters until the addView
    // below attaches the root.
    View root = inflater.inflate(R.layout.indicator_scroller_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorScrollerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out before the constructor, and the thrown NullPointerException then
    // names camera_scroller through its resource name.
    missingId: {
      id = R.id.camera_scroller;
      IndicatorScroller cameraScroller = rootView.findViewById(id);
      if (cameraScroller == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new IndicatorScrollerLayoutBinding((LinearLayout) rootView, cameraScroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
