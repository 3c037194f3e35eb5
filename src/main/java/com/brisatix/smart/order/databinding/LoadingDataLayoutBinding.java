/*
 * Turns the loading layout resource into a typed holder of its RelativeLayout root and its image
 * view. Either inflate overload builds the view tree and hands the root to bind. bind looks the
 * child up by id and, if it is absent, throws with that id's resource name instead of returning a
 * partly filled holder.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class LoadingDataLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingImg;

  /**
   * Points to the same object as rootView, because bind takes it from the root by a cast rather
   * than by an id lookup.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  private LoadingDataLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingImg, @NonNull RelativeLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingImg = loadingImg;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it for layout params without attaching
    // the root; attachment happens only in the next step, so a true flag with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.loading_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDataLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.loading_img;
      ImageView loadingImg = (ImageView) rootView.findViewById(id);
      if (loadingImg == null) {
        break missingId;
      }

      RelativeLayout loadingLayout = (RelativeLayout) rootView;

      return new LoadingDataLayoutBinding((RelativeLayout) rootView, loadingImg, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
