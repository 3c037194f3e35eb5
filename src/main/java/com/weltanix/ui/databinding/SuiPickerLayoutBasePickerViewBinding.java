/*
 * Binds the content container of a layout whose root is a FrameLayout, and keeps that root under a
 * second name as the outermost container. bind checks the single required child and builds the
 * holder. inflate creates the layout, optionally adds it to a parent, and passes its root to bind.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiPickerLayoutBasePickerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Same object as rootView, exposed under the layout's own name for the outer frame.
   */
  @NonNull
  public final FrameLayout flOutMostContainer;

  private SuiPickerLayoutBasePickerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout flOutMostContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.flOutMostContainer = flOutMostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiPickerLayoutBasePickerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        // id is assigned only here, just before the break, so it is always set when the code after
        // the block reads it.
        id = R.id.content_container;
        break missingId;
      }

      // The root doubles as the outermost container. A root of any other type throws
      // ClassCastException here.
      FrameLayout flOutMostContainer = (FrameLayout) rootView;

      return new SuiPickerLayoutBasePickerViewBinding((FrameLayout) rootView, contentContainer,
          flOutMostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuiPickerLayoutBasePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiPickerLayoutBasePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true. bind
    // then searches from that root.
    View root = inflater.inflate(R.layout.sui_picker_layout_base_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
