/*
 * Binds R.layout.linkage_secondary_header, whose LinearLayout root holds one required TextView
 * exposed as secondaryHeader. inflate builds the tree, and bind checks that single child before
 * constructing the holder.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class LinkageSecondaryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondaryHeader;

  private LinkageSecondaryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView secondaryHeader) {
    this.rootView = rootView;
    this.secondaryHeader = secondaryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkageSecondaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkageSecondaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root rather than parent.
    View root = inflater.inflate(R.layout.linkage_secondary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkageSecondaryHeaderBinding bind(@NonNull View rootView) {
    // With one lookup there is no labelled block: a missing secondary_header throws at once with
    // its resource name.
    int id = R.id.secondary_header;
    TextView secondaryHeader = rootView.findViewById(id);
    if (secondaryHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Unlike the other holders here, the root must be a LinearLayout, or this cast throws
    // ClassCastException.
    return new LinkageSecondaryHeaderBinding((LinearLayout) rootView, secondaryHeader);
  }
}
