/*
 * Binds the keyboard screen layout to typed fields, so callers can reach its price input, back
 * icon, title bar, price labels and custom keyboard without looking up ids themselves. The two
 * inflate overloads inflate the layout and hand the result to bind, which finds every required
 * child and builds the instance through the private constructor. getRoot returns the view bind was
 * given, so the layout's top element has to be a RelativeLayout.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.ui.view.CashKeyBoardView;

public final class SmartActivityKeyboardBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, which is the view to place on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CashKeyBoardView keyboardView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDefaultPrice;

  @NonNull
  public final TextView tvReceivePrice;

  @NonNull
  public final TextView tvReceivePriceUnit;

  @NonNull
  public final TextView tvUnreceive;

  @NonNull
  public final TextView tvUnreceivePrice;

  private SmartActivityKeyboardBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPrice,
      @NonNull ImageView ivBack, @NonNull CashKeyBoardView keyboardView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvDefaultPrice,
      @NonNull TextView tvReceivePrice, @NonNull TextView tvReceivePriceUnit,
      @NonNull TextView tvUnreceive, @NonNull TextView tvUnreceivePrice) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.ivBack = ivBack;
    this.keyboardView = keyboardView;
    this.rlTitle = rlTitle;
    this.tvDefaultPrice = tvDefaultPrice;
    this.tvReceivePrice = tvReceivePrice;
    this.tvReceivePriceUnit = tvReceivePriceUnit;
    this.tvUnreceive = tvUnreceive;
    this.tvUnreceivePrice = tvUnreceivePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartActivityKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartActivityKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced false lets the inflater build layout params from the
    // parent without adding the view, so bind always works on the inflated root. If attachToParent
    // is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.smart_activity_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartActivityKeyboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each findViewById, so at the break it holds the lookup that failed, and
    // lookups stop at the first miss. For example, with et_price present and iv_back absent, the
    // message names the iv_back resource.
    missingId: {
      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      CashKeyBoardView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_default_price;
      TextView tvDefaultPrice = rootView.findViewById(id);
      if (tvDefaultPrice == null) {
        break missingId;
      }

      id = R.id.tv_receive_price;
      TextView tvReceivePrice = rootView.findViewById(id);
      if (tvReceivePrice == null) {
        break missingId;
      }

      id = R.id.tv_receive_price_unit;
      TextView tvReceivePriceUnit = rootView.findViewById(id);
      if (tvReceivePriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_unreceive;
      TextView tvUnreceive = rootView.findViewById(id);
      if (tvUnreceive == null) {
        break missingId;
      }

      id = R.id.tv_unreceive_price;
      TextView tvUnreceivePrice = rootView.findViewById(id);
      if (tvUnreceivePrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new SmartActivityKeyboardBinding((RelativeLayout) rootView, etPrice, ivBack,
          keyboardView, rlTitle, tvDefaultPrice, tvReceivePrice, tvReceivePriceUnit, tvUnreceive,
          tvUnreceivePrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the failure
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
