/*
 * Holds typed references into R.layout.layout_dialog_common. inflate builds the tree and calls
 * bind, which finds four text views and two views of any class by id before constructing the
 * holder. A holder exists only when all six are present.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class LayoutDialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvSubMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View, so bind accepts any view class under view_line without a cast failure.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewVertical;

  /**
   * Stores the root and six children as given; bind is the only caller.
   */
  private LayoutDialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvSubMessage,
      @NonNull TextView tvTitle, @NonNull View viewLine, @NonNull View viewVertical) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvSubMessage = tvSubMessage;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated detached and without parent-derived layout params.
   */
  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the new root, so bind
    // would search the wrong view; attaching is done below instead.
    View root = inflater.inflate(R.layout.layout_dialog_common, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCommonBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run tv_negative, tv_positive, tv_sub_message, tv_title, view_line, then
    // view_vertical. If tv_title alone is absent, three pass and id is R.id.tv_title at the break.
    missingId: {
      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_sub_message;
      TextView tvSubMessage = rootView.findViewById(id);
      if (tvSubMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_vertical;
      View viewVertical = rootView.findViewById(id);
      if (viewVertical == null) {
        break missingId;
      }

      return new LayoutDialogCommonBinding((ConstraintLayout) rootView, tvNegative, tvPositive,
          tvSubMessage, tvTitle, viewLine, viewVertical);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
