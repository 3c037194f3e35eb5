/*
 * Binds the sui_dialog_threerow layout, a LinearLayout root holding three FrameLayout containers
 * and a divider view, to typed final fields. inflate creates the tree from the layout, optionally
 * adds it to a parent, and always finishes in bind. bind checks the four children in the order
 * bottom, middle, top, divider. The first one not found stops the checks and raises a
 * NullPointerException carrying its resource name, so no partly filled binding is built.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiDialogThreerowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout middleContainer;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final View uiDialogTopDivider;

  private SuiDialogThreerowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull FrameLayout middleContainer,
      @NonNull FrameLayout topContainer, @NonNull View uiDialogTopDivider) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.middleContainer = middleContainer;
    this.topContainer = topContainer;
    this.uiDialogTopDivider = uiDialogTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiDialogThreerowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiDialogThreerowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_dialog_threerow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiDialogThreerowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_container;
      FrameLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.middle_container;
      FrameLayout middleContainer = rootView.findViewById(id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      // uiDialogTopDivider is typed as plain View, so any view carrying this ID passes; only its
      // absence fails.
      id = R.id.ui_dialog_top_divider;
      View uiDialogTopDivider = rootView.findViewById(id);
      if (uiDialogTopDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout, even
      // when all four children were found.
      return new SuiDialogThreerowBinding((LinearLayout) rootView, bottomContainer, middleContainer,
          topContainer, uiDialogTopDivider);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
