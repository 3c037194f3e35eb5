/*
 * Binds the adapter_select_item row: a RelativeLayout root with two SUIIcon images and one text
 * view. inflate creates the view tree and delegates to bind, which resolves the three children in
 * the order multiple-select image, select image, text. bind throws, naming the first id not found,
 * so the layout must contain both images and the text.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class AdapterSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Separate from adapterSelectItemImg: each field comes from its own id, here
   * adapter_multiple_select_item_img.
   */
  @NonNull
  public final SUIIcon adapterMultipleSelectItemImg;

  @NonNull
  public final SUIIcon adapterSelectItemImg;

  @NonNull
  public final TextView adapterSelectItemText;

  private AdapterSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SUIIcon adapterMultipleSelectItemImg, @NonNull SUIIcon adapterSelectItemImg,
      @NonNull TextView adapterSelectItemText) {
    this.rootView = rootView;
    this.adapterMultipleSelectItemImg = adapterMultipleSelectItemImg;
    this.adapterSelectItemImg = adapterSelectItemImg;
    this.adapterSelectItemText = adapterSelectItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout params; the root joins parent solely through the addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and jumps past the return, so the throw after the block
    // runs only for an incomplete layout.
    missingId: {
      SUIIcon adapterMultipleSelectItemImg = ViewBindings.findChildViewById(rootView, R.id.adapter_multiple_select_item_img);
      if (adapterMultipleSelectItemImg == null) {
        id = R.id.adapter_multiple_select_item_img;
        break missingId;
      }

      SUIIcon adapterSelectItemImg = ViewBindings.findChildViewById(rootView, R.id.adapter_select_item_img);
      if (adapterSelectItemImg == null) {
        id = R.id.adapter_select_item_img;
        break missingId;
      }

      TextView adapterSelectItemText = ViewBindings.findChildViewById(rootView, R.id.adapter_select_item_text);
      if (adapterSelectItemText == null) {
        id = R.id.adapter_select_item_text;
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new AdapterSelectItemBinding((RelativeLayout) rootView, adapterMultipleSelectItemImg,
          adapterSelectItemImg, adapterSelectItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
