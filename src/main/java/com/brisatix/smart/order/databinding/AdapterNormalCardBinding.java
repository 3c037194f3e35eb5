/*
 * Inflates or wraps the adapter_normal_card layout and exposes its one child, a
 * NormalGoodsCardView, next to the LinearLayout root. Both inflate overloads end in bind, which
 * does the child lookup and the cast of the root, so an instance only ever comes out of bind. If
 * the child is absent, bind throws instead of returning a binding with a null field.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.ui.view.NormalGoodsCardView;

public final class AdapterNormalCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalGoodsCardView nomalGooodsView;

  private AdapterNormalCardBinding(@NonNull LinearLayout rootView,
      @NonNull NormalGoodsCardView nomalGooodsView) {
    this.rootView = rootView;
    this.nomalGooodsView = nomalGooodsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNormalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNormalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so layout params suited to the
    // parent are built while attaching is left to the attachToParent check below.
    View root = inflater.inflate(R.layout.adapter_normal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNormalCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.nomal_gooods_view;
      NormalGoodsCardView nomalGooodsView = rootView.findViewById(id);
      if (nomalGooodsView == null) {
        break missingId;
      }

      // The cast means a layout whose root is not a LinearLayout fails here with a
      // ClassCastException, not with the missing-view message below.
      return new AdapterNormalCardBinding((LinearLayout) rootView, nomalGooodsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
