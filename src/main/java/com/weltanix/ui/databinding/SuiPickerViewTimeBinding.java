/*
 * Binds six wheel views (year, month, day, hour, min, second) and a timepicker LinearLayout from a
 * time-picker layout with a LinearLayout root. bind looks up each view by id, and any absent view
 * ends the lookup with a NullPointerException naming it. inflate builds the layout, optionally
 * adds it to a parent, and then runs the same bind. The resulting object is an immutable set of
 * references, with the root returned by getRoot.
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

public final class SuiPickerViewTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SUIWheelView day;

  @NonNull
  public final SUIWheelView hour;

  @NonNull
  public final SUIWheelView min;

  @NonNull
  public final SUIWheelView month;

  @NonNull
  public final SUIWheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final SUIWheelView year;

  private SuiPickerViewTimeBinding(@NonNull LinearLayout rootView, @NonNull SUIWheelView day,
      @NonNull SUIWheelView hour, @NonNull SUIWheelView min, @NonNull SUIWheelView month,
      @NonNull SUIWheelView second, @NonNull LinearLayout timepicker, @NonNull SUIWheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiPickerViewTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical field order, not date order. If month and year are both missing,
    // the message names month, since month is checked before year.
    missingId: {
      id = R.id.day;
      SUIWheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      SUIWheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      SUIWheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      SUIWheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      SUIWheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      // timepicker is found as a child by id. It is not assumed to be the root, so it may be a
      // distinct LinearLayout inside it.
      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      SUIWheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing view is reported before a
      // wrong root type would be.
      return new SuiPickerViewTimeBinding((LinearLayout) rootView, day, hour, min, month, second,
          timepicker, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuiPickerViewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiPickerViewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens afterwards through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.sui_picker_view_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
