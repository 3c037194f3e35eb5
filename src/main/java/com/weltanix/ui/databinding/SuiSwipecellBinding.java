/*
 * Maps the sui_swipecell layout onto final typed fields: two LinearLayouts, a divider, three
 * SUIIcons, two ImageViews and five TextViews under a RelativeLayout root. inflate creates the
 * tree from R.layout.sui_swipecell and passes its root to bind. bind resolves thirteen child views
 * by id in a fixed order and builds the binding only when every one is found. The root is stored
 * both as the private root and as rlSuiCell, so both names give the same view.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

public final class SuiSwipecellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSuiCellTitle;

  @NonNull
  public final LinearLayout llSuiSwipecellOperation;

  @NonNull
  public final RelativeLayout rlSuiCell;

  /**
   * Held as a plain View, so callers get only View methods on the divider unless they cast it.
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

  @NonNull
  public final TextView tvSuiSwipecellOp1;

  @NonNull
  public final TextView tvSuiSwipecellOp2;

  /**
   * Receives views that bind has already resolved and does no checks of its own. Every argument is
   * non-null only because bind verified it before calling.
   */
  private SuiSwipecellBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSuiCellTitle, @NonNull LinearLayout llSuiSwipecellOperation,
      @NonNull RelativeLayout rlSuiCell, @NonNull View suiCellDivider,
      @NonNull SUIIcon suiCellIconLeft, @NonNull SUIIcon suiCellIconRight,
      @NonNull ImageView suiCellImageLeft, @NonNull ImageView suiCellImageRight,
      @NonNull SUIIcon suiCellIndicator, @NonNull TextView suiCellLabel,
      @NonNull TextView suiCellTextLeft, @NonNull TextView suiCellTextRight,
      @NonNull TextView tvSuiSwipecellOp1, @NonNull TextView tvSuiSwipecellOp2) {
    this.rootView = rootView;
    this.llSuiCellTitle = llSuiCellTitle;
    this.llSuiSwipecellOperation = llSuiSwipecellOperation;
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
    this.tvSuiSwipecellOp1 = tvSuiSwipecellOp1;
    this.tvSuiSwipecellOp2 = tvSuiSwipecellOp2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiSwipecellBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attachment; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiSwipecellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and adding to it is done explicitly below. For that
    // reason, parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sui_swipecell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiSwipecellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each step stores its id before searching, so any break leaves id naming exactly the view
    // that was not found.
    missingId: {
      id = R.id.ll_sui_cell_title;
      LinearLayout llSuiCellTitle = rootView.findViewById(id);
      if (llSuiCellTitle == null) {
        break missingId;
      }

      id = R.id.ll_sui_swipecell_operation;
      LinearLayout llSuiSwipecellOperation = rootView.findViewById(id);
      if (llSuiSwipecellOperation == null) {
        break missingId;
      }

      // Taken from the cast root instead of a lookup, and placed after the first two checks. If
      // either of those views is absent, the break comes first; otherwise a root that is not a
      // RelativeLayout throws ClassCastException here, even if later views are absent too.
      RelativeLayout rlSuiCell = (RelativeLayout) rootView;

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

      id = R.id.tv_sui_swipecell_op1;
      TextView tvSuiSwipecellOp1 = rootView.findViewById(id);
      if (tvSuiSwipecellOp1 == null) {
        break missingId;
      }

      id = R.id.tv_sui_swipecell_op2;
      TextView tvSuiSwipecellOp2 = rootView.findViewById(id);
      if (tvSuiSwipecellOp2 == null) {
        break missingId;
      }

      // The root is cast again for the private field. Because rlSuiCell came from the same cast,
      // getRoot() and rlSuiCell return one object.
      return new SuiSwipecellBinding((RelativeLayout) rootView, llSuiCellTitle,
          llSuiSwipecellOperation, rlSuiCell, suiCellDivider, suiCellIconLeft,
          suiCellIconRight, suiCellImageLeft, suiCellImageRight, suiCellIndicator,
          suiCellLabel, suiCellTextLeft, suiCellTextRight, tvSuiSwipecellOp1, tvSuiSwipecellOp2);
    }
    // Only the first absent view in lookup order is reported. For example, if both sui_cell_label
    // and tv_sui_swipecell_op2 are absent, the message names sui_cell_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
