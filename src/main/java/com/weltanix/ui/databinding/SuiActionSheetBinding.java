/*
 * Gives typed access to the sui_action_sheet layout: a title, its divider, a RecyclerView list and
 * a bottom cancel text. inflate builds the view tree and delegates to bind. bind looks up each
 * child by ID in a fixed order, wraps the divider in its own binding, and fails on the first view
 * it cannot find.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionSheetBottomCancel;

  @NonNull
  public final RecyclerView actionSheetList;

  @NonNull
  public final TextView title;

  /**
   * Held as a nested binding built from the title_divider view, not as the view itself.
   */
  @NonNull
  public final SuiHorizontalDividerLine16Binding titleDivider;

  private SuiActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionSheetBottomCancel, @NonNull RecyclerView actionSheetList,
      @NonNull TextView title, @NonNull SuiHorizontalDividerLine16Binding titleDivider) {
    this.rootView = rootView;
    this.actionSheetBottomCancel = actionSheetBottomCancel;
    this.actionSheetList = actionSheetList;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_action_sheet, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiActionSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing view.
    // For example, if the list is absent, the message names action_sheet_list and title is never
    // looked up.
    missingId: {
      id = R.id.action_sheet_bottom_cancel;
      TextView actionSheetBottomCancel = rootView.findViewById(id);
      if (actionSheetBottomCancel == null) {
        break missingId;
      }

      id = R.id.action_sheet_list;
      RecyclerView actionSheetList = rootView.findViewById(id);
      if (actionSheetList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }
      // Runs only after all four lookups succeed, so the nested binding is built from a non-null
      // view.
      SuiHorizontalDividerLine16Binding binding_titleDivider = SuiHorizontalDividerLine16Binding.bind(titleDivider);

      return new SuiActionSheetBinding((LinearLayout) rootView, actionSheetBottomCancel,
          actionSheetList, title, binding_titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
