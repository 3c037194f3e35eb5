/*
 * Binds the add_reduce_layout tree: a LinearLayout root holding two ImageViews and one TextView.
 * inflate creates the tree and passes its root to bind. bind resolves add_bt, reduce_bt and
 * switch_num in that order and builds the binding only when all three are found. None of the
 * fields change after construction.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AddReduceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBt;

  @NonNull
  public final ImageView reduceBt;

  @NonNull
  public final TextView switchNum;

  private AddReduceLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView addBt,
      @NonNull ImageView reduceBt, @NonNull TextView switchNum) {
    this.rootView = rootView;
    this.addBt = addBt;
    this.reduceBt = reduceBt;
    this.switchNum = switchNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no container layout params until it is added somewhere.
   */
  @NonNull
  public static AddReduceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddReduceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_reduce_layout, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddReduceLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Unlike bindings whose root doubles as a field, every child here comes from findViewById; the
    // LinearLayout cast is applied only in the final return.
    missingId: {
      id = R.id.add_bt;
      ImageView addBt = rootView.findViewById(id);
      if (addBt == null) {
        break missingId;
      }

      id = R.id.reduce_bt;
      ImageView reduceBt = rootView.findViewById(id);
      if (reduceBt == null) {
        break missingId;
      }

      id = R.id.switch_num;
      TextView switchNum = rootView.findViewById(id);
      if (switchNum == null) {
        break missingId;
      }

      return new AddReduceLayoutBinding((LinearLayout) rootView, addBt, reduceBt, switchNum);
    }
    // Reached only through a break, when id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
