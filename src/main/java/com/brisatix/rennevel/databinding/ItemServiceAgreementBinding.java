/*
 * Gives typed access to the item_service_agreement layout: a RelativeLayout root holding the
 * SUIIcon field ivChoose and the TextView tvTitle. inflate builds the view tree and hands it to
 * bind, which resolves both children by ID and throws a NullPointerException naming the first one
 * not found.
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

public final class ItemServiceAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SUIIcon ivChoose;

  @NonNull
  public final TextView tvTitle;

  private ItemServiceAgreementBinding(@NonNull RelativeLayout rootView, @NonNull SUIIcon ivChoose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater create the root's layout parameters
    // from parent; attaching is done separately, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_service_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAgreementBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_choose;
      // If the view under iv_choose is not an SUIIcon, the generic result throws
      // ClassCastException on assignment rather than being reported as missing.
      SUIIcon ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemServiceAgreementBinding((RelativeLayout) rootView, ivChoose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
