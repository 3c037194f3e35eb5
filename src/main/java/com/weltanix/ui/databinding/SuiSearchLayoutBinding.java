/*
 * Binds the eight child views of a search layout whose root is a ConstraintLayout: an input field,
 * an inner linear layout, three SUIIcon views, two text views and a plain background view. bind
 * resolves them one by one in field order and builds the holder only after all eight are found. A
 * missing view aborts with a NullPointerException that names the first absent id. inflate creates
 * the layout, optionally adds it to a parent, and then runs bind, so both ways in share the same
 * checks.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

public final class SuiSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llCenterInnerLayout;

  @NonNull
  public final SUIIcon suiClearIcon;

  @NonNull
  public final SUIIcon suiInnerSearchIcon;

  @NonNull
  public final SUIIcon suiLeftSearchIcon;

  @NonNull
  public final TextView tvInnerSearch;

  @NonNull
  public final TextView tvRightDesc;

  @NonNull
  public final View viewBg;

  private SuiSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull LinearLayout llCenterInnerLayout,
      @NonNull SUIIcon suiClearIcon, @NonNull SUIIcon suiInnerSearchIcon,
      @NonNull SUIIcon suiLeftSearchIcon, @NonNull TextView tvInnerSearch,
      @NonNull TextView tvRightDesc, @NonNull View viewBg) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llCenterInnerLayout = llCenterInnerLayout;
    this.suiClearIcon = suiClearIcon;
    this.suiInnerSearchIcon = suiInnerSearchIcon;
    this.suiLeftSearchIcon = suiLeftSearchIcon;
    this.tvInnerSearch = tvInnerSearch;
    this.tvRightDesc = tvRightDesc;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so it always names the view that failed. For example, if
    // sui_clear_icon and tv_right_desc are both missing, the block breaks at sui_clear_icon, and
    // that is the id in the message.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_center_inner_layout;
      LinearLayout llCenterInnerLayout = rootView.findViewById(id);
      if (llCenterInnerLayout == null) {
        break missingId;
      }

      // Three separate SUIIcon lookups follow, and each must be of that class for the assignment
      // to compile and succeed.
      id = R.id.sui_clear_icon;
      SUIIcon suiClearIcon = rootView.findViewById(id);
      if (suiClearIcon == null) {
        break missingId;
      }

      id = R.id.sui_inner_search_icon;
      SUIIcon suiInnerSearchIcon = rootView.findViewById(id);
      if (suiInnerSearchIcon == null) {
        break missingId;
      }

      id = R.id.sui_left_search_icon;
      SUIIcon suiLeftSearchIcon = rootView.findViewById(id);
      if (suiLeftSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_inner_search;
      TextView tvInnerSearch = rootView.findViewById(id);
      if (tvInnerSearch == null) {
        break missingId;
      }

      id = R.id.tv_right_desc;
      TextView tvRightDesc = rootView.findViewById(id);
      if (tvRightDesc == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under view_bg satisfies this check.
      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight lookups succeed, so a root of
      // another type is noticed last.
      return new SuiSearchLayoutBinding((ConstraintLayout) rootView, etInput, llCenterInnerLayout,
          suiClearIcon, suiInnerSearchIcon, suiLeftSearchIcon, tvInnerSearch, tvRightDesc, viewBg);
    }
    // getResourceName maps the id to its resource name for the message; the thrown type is
    // NullPointerException, not an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuiSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the returned root is the search layout
    // itself. parent.addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.sui_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
