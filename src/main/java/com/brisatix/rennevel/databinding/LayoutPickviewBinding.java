/*
 * Binds the six SUIWheelView wheels and the title, cancel and finish texts of a
 * LinearLayout-rooted layout to typed fields. inflate builds the tree and hands it to bind. bind
 * looks up ten children by id and returns the binding only when all are present; otherwise it
 * throws with the first missing id's resource name. The constructor only stores each reference, so
 * the fields never change afterward.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.picker.view.SUIWheelView;
import com.brisatix.rennevel.R;

public final class LayoutPickviewBinding implements ViewBinding {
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

  /**
   * A LinearLayout found as a child by id, distinct from rootView, which is the outer
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SUIWheelView year;

  private LayoutPickviewBinding(@NonNull LinearLayout rootView, @NonNull SUIWheelView day,
      @NonNull SUIWheelView hour, @NonNull SUIWheelView min, @NonNull SUIWheelView month,
      @NonNull SUIWheelView second, @NonNull LinearLayout timepicker, @NonNull TextView tvCancel,
      @NonNull TextView tvFinish, @NonNull TextView tvTitle, @NonNull SUIWheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added by the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_pickview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, not in field order or calendar order: day first, year
    // last. That order decides which id an error names.
    missingId: {
      id = R.id.day;
      SUIWheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      SUIWheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      SUIWheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      SUIWheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      SUIWheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so if both month and year are missing, the break at month reports month and
      // year is never reached.
      id = R.id.year;
      SUIWheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten lookups succeed. A root of
      // another type throws ClassCastException instead of returning.
      return new LayoutPickviewBinding((LinearLayout) rootView, day, hour, min, month, second,
          timepicker, tvCancel, tvFinish, tvTitle, year);
    }
    // The resource name for id, for example the entry for R.id.tv_title, is appended to the
    // message so the missing view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
