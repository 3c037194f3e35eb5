/*
 * Wraps the inc_staff_add_tips layout, a LinearLayout with a button, an image and a text view
 * found by id. The inflate overloads create the tree and delegate to bind, which also accepts a
 * tree inflated elsewhere. bind returns a binding only if all three views are present; otherwise
 * it throws.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class IncStaffAddTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragStaffAddTipsAdd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTip;

  private IncStaffAddTipsBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragStaffAddTipsAdd, @NonNull ImageView ivLogo, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.fragStaffAddTipsAdd = fragStaffAddTipsAdd;
    this.ivLogo = ivLogo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncStaffAddTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncStaffAddTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, not parent, because attaching is done by addView below
    // instead of by the inflater. This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inc_staff_add_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncStaffAddTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id first, so a layout missing only tv_tip passes the first two
      // checks and reports tv_tip.
      id = R.id.frag_staff_add_tips_add;
      Button fragStaffAddTipsAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragStaffAddTipsAdd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new IncStaffAddTipsBinding((LinearLayout) rootView, fragStaffAddTipsAdd, ivLogo,
          tvTip);
    }
    // The message carries the full resource name of the failed id, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
