/*
 * Binds the three views of one main_home_real_time_account_book_item row inside a LinearLayout
 * root: an AppCompatTextView, an ImageView and a TextView. inflate creates the row and hands its
 * root to bind. bind finds each child in order and throws an exception naming the first absent ID;
 * otherwise every field is non-null.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class MainHomeRealTimeAccountBookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView mainHomeRealTimeAmount;

  @NonNull
  public final ImageView mainHomeRealTimePayWay;

  @NonNull
  public final TextView mainHomeRealTimeTime;

  private MainHomeRealTimeAccountBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView mainHomeRealTimeAmount, @NonNull ImageView mainHomeRealTimePayWay,
      @NonNull TextView mainHomeRealTimeTime) {
    this.rootView = rootView;
    this.mainHomeRealTimeAmount = mainHomeRealTimeAmount;
    this.mainHomeRealTimePayWay = mainHomeRealTimePayWay;
    this.mainHomeRealTimeTime = mainHomeRealTimeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeRealTimeAccountBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the containing view as parent lets the row root take layout parameters from it without
   * being attached. Setting attachToParent true adds the row immediately and needs a non-null
   * parent.
   */
  @NonNull
  public static MainHomeRealTimeAccountBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_home_real_time_account_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeRealTimeAccountBookItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.main_home_real_time_amount;
      // The assignment casts to AppCompatTextView, so a view with this ID that is not an
      // AppCompatTextView throws ClassCastException rather than being reported as missing.
      AppCompatTextView mainHomeRealTimeAmount = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeRealTimeAmount == null) {
        break missingId;
      }

      id = R.id.main_home_real_time_pay_way;
      ImageView mainHomeRealTimePayWay = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeRealTimePayWay == null) {
        break missingId;
      }

      id = R.id.main_home_real_time_time;
      TextView mainHomeRealTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeRealTimeTime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout for the cast.
      return new MainHomeRealTimeAccountBookItemBinding((LinearLayout) rootView,
          mainHomeRealTimeAmount, mainHomeRealTimePayWay, mainHomeRealTimeTime);
    }
    // id still holds the failed lookup, for example R.id.main_home_real_time_pay_way when that
    // ImageView is absent, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
