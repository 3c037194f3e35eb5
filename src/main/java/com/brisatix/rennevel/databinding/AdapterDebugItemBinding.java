/*
 * Gives typed access to the adapter_debug_item row: a RelativeLayout root with an image and a
 * label. inflate builds the view tree and passes it to bind, which resolves both children by id,
 * checking the image first. bind throws, naming the first id it cannot find, so a returned binding
 * always has both fields set.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class AdapterDebugItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adapterDebugImg;

  @NonNull
  public final TextView adapterDebugLabel;

  private AdapterDebugItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adapterDebugImg, @NonNull TextView adapterDebugLabel) {
    this.rootView = rootView;
    this.adapterDebugImg = adapterDebugImg;
    this.adapterDebugLabel = adapterDebugLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDebugItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDebugItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; attaching, if wanted, happens in the branch
    // below instead of inside the inflater.
    View root = inflater.inflate(R.layout.adapter_debug_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDebugItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks to the error path after this block; the return
    // inside the block is the only successful exit.
    missingId: {
      ImageView adapterDebugImg = ViewBindings.findChildViewById(rootView, R.id.adapter_debug_img);
      if (adapterDebugImg == null) {
        id = R.id.adapter_debug_img;
        break missingId;
      }

      TextView adapterDebugLabel = ViewBindings.findChildViewById(rootView, R.id.adapter_debug_label);
      if (adapterDebugLabel == null) {
        id = R.id.adapter_debug_label;
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AdapterDebugItemBinding((RelativeLayout) rootView, adapterDebugImg,
          adapterDebugLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
