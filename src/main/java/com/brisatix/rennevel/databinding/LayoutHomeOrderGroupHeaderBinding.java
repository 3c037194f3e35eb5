/*
 * Binds the ConstraintLayout root of layout_home_order_group_header to its single child, a
 * LottieAnimationView with id remind. inflate creates the tree and forwards it to bind, which
 * either returns a binding holding both views or throws if remind is absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout layout/layout_home_order_group_header.xml
 */
public final class LayoutHomeOrderGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference in this binding; it is non-null whenever an instance exists because
   * bind checks it before construction.
   */
  @NonNull
  public final LottieAnimationView remind;

  private LayoutHomeOrderGroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView remind) {
    this.rootView = rootView;
    this.remind = remind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOrderGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOrderGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_order_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOrderGroupHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.remind;
      LottieAnimationView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      // Reached only when remind was found; a root that is not a ConstraintLayout throws
      // ClassCastException on the cast.
      return new LayoutHomeOrderGroupHeaderBinding((ConstraintLayout) rootView, remind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name, rather than a null field, signals a
    // layout that lacks the remind view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
