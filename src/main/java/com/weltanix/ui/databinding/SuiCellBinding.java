/*
 * Gives typed access to the sui_cell layout, a RelativeLayout holding a label, left and right
 * text, left and right icons and images, an indicator icon and a divider. inflate builds the view
 * tree and passes it to bind. bind casts the root, looks up nine children by ID in a fixed order,
 * and stops at the first one that is missing. The resulting object only holds references and
 * changes no view.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

public final class SuiCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns the cast root here rather than searching
   * for it.
   */
  @NonNull
  public final RelativeLayout rlSuiCell;

  /**
   * Typed as a plain View, so any view class under sui_cell_divider passes the lookup.
   */
  @NonNull
  public final View suiCellDivider;

  @NonNull
  public final SUIIcon suiCellIconLeft;

  @NonNull
  public final SUIIcon suiCellIconRight;

  @NonNull
  public final ImageView suiCellImageLeft;

  @NonNull
  public final ImageView suiCellImageRight;

  @NonNull
  public final SUIIcon suiCellIndicator;

  @NonNull
  public final TextView suiCellLabel;

  @NonNull
  public final TextView suiCellTextLeft;

  @NonNull
  public final TextView suiCellTextRight;

  private SuiCellBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlSuiCell,
      @NonNull View suiCellDivider, @NonNull SUIIcon suiCellIconLeft,
      @NonNull SUIIcon suiCellIconRight, @NonNull ImageView suiCellImageLeft,
      @NonNull ImageView suiCellImageRight, @NonNull SUIIcon suiCellIndicator,
      @NonNull TextView suiCellLabel, @NonNull TextView suiCellTextLeft,
      @NonNull TextView suiCellTextRight) {
    this.rootView = rootView;
    this.rlSuiCell = rlSuiCell;
    this.suiCellDivider = suiCellDivider;
    this.suiCellIconLeft = suiCellIconLeft;
    this.suiCellIconRight = suiCellIconRight;
    this.suiCellImageLeft = suiCellImageLeft;
    this.suiCellImageRight = suiCellImageRight;
    this.suiCellIndicator = suiCellIndicator;
    this.suiCellLabel = suiCellLabel;
    this.suiCellTextLeft = suiCellTextLeft;
    this.suiCellTextRight = suiCellTextRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_cell, parent, false);
    // Passing parent while inflating unattached lets the root take layout params from it. The view
    // is then added only when asked, and a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not null-checked or looked up, so a wrong root type shows up as ClassCastException, not as
      // a missing-view error.
      RelativeLayout rlSuiCell = (RelativeLayout) rootView;

      // The order of lookups decides which ID is reported. If the divider is found but
      // sui_cell_icon_left is absent, id holds that ID at the break and the seven later views are
      // never searched.
      id = R.id.sui_cell_divider;
      View suiCellDivider = rootView.findViewById(id);
      if (suiCellDivider == null) {
        break missingId;
      }

      id = R.id.sui_cell_icon_left;
      SUIIcon suiCellIconLeft = rootView.findViewById(id);
      if (suiCellIconLeft == null) {
        break missingId;
      }

      id = R.id.sui_cell_icon_right;
      SUIIcon suiCellIconRight = rootView.findViewById(id);
      if (suiCellIconRight == null) {
        break missingId;
      }

      id = R.id.sui_cell_image_left;
      ImageView suiCellImageLeft = rootView.findViewById(id);
      if (suiCellImageLeft == null) {
        break missingId;
      }

      id = R.id.sui_cell_image_right;
      ImageView suiCellImageRight = rootView.findViewById(id);
      if (suiCellImageRight == null) {
        break missingId;
      }

      id = R.id.sui_cell_indicator;
      SUIIcon suiCellIndicator = rootView.findViewById(id);
      if (suiCellIndicator == null) {
        break missingId;
      }

      id = R.id.sui_cell_label;
      TextView suiCellLabel = rootView.findViewById(id);
      if (suiCellLabel == null) {
        break missingId;
      }

      id = R.id.sui_cell_text_left;
      TextView suiCellTextLeft = rootView.findViewById(id);
      if (suiCellTextLeft == null) {
        break missingId;
      }

      id = R.id.sui_cell_text_right;
      TextView suiCellTextRight = rootView.findViewById(id);
      if (suiCellTextRight == null) {
        break missingId;
      }

      return new SuiCellBinding((RelativeLayout) rootView, rlSuiCell, suiCellDivider, suiCellIconLeft, suiCellIconRight, suiCellImageLeft, suiCellImageRight, suiCellIndicator, suiCellLabel, suiCellTextLeft, suiCellTextRight);
    }
    // findViewById searches the whole subtree, so a child nested deeper under the root still
    // counts as present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
