/*
 * Holds three wheel views and the linear layout that encloses them, all found under a LinearLayout
 * root of an options-picker layout. bind resolves them in the order ll_options_picker_layout,
 * options1, options2, options3, and builds the holder only when all four are found. inflate
 * creates the layout and then calls bind, so both entry points go through the same checks.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.picker.view.SUIWheelView;

public final class SuiPickerViewOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOptionsPickerLayout;

  @NonNull
  public final SUIWheelView options1;

  @NonNull
  public final SUIWheelView options2;

  @NonNull
  public final SUIWheelView options3;

  private SuiPickerViewOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOptionsPickerLayout, @NonNull SUIWheelView options1,
      @NonNull SUIWheelView options2, @NonNull SUIWheelView options3) {
    this.rootView = rootView;
    this.llOptionsPickerLayout = llOptionsPickerLayout;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiPickerViewOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before its lookup. If options1 and options3 are both absent, the
    // exception names options1, because that check comes first and ends the block.
    missingId: {
      id = R.id.ll_options_picker_layout;
      // findViewById also matches the root itself, so the root can satisfy this lookup if it
      // carries this id.
      LinearLayout llOptionsPickerLayout = rootView.findViewById(id);
      if (llOptionsPickerLayout == null) {
        break missingId;
      }

      id = R.id.options1;
      SUIWheelView options1 = rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      SUIWheelView options2 = rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      SUIWheelView options3 = rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      return new SuiPickerViewOptionsBinding((LinearLayout) rootView, llOptionsPickerLayout,
          options1, options2, options3);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuiPickerViewOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiPickerViewOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only on request. The returned binding's
    // root is always this inflated view.
    View root = inflater.inflate(R.layout.sui_picker_view_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
