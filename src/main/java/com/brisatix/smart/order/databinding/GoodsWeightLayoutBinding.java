/*
 * Binds the goods_weight_layout layout: a RelativeLayout root holding two TextViews and an
 * EditText. inflate creates the tree and bind looks each view up by id. A missing view ends
 * binding with a NullPointerException carrying its resource name; otherwise the private
 * constructor stores the three references and the root.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class GoodsWeightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView weighTip;

  @NonNull
  public final TextView weighUnitTip;

  @NonNull
  public final EditText weightEt;

  private GoodsWeightLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView weighTip,
      @NonNull TextView weighUnitTip, @NonNull EditText weightEt) {
    this.rootView = rootView;
    this.weighTip = weighTip;
    this.weighUnitTip = weighUnitTip;
    this.weightEt = weightEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsWeightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Resolves layout params against parent without attaching; a true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static GoodsWeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_weight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsWeightLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order weigh_tip, weigh_unit_tip, weight_et, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.weigh_tip;
      TextView weighTip = (TextView) rootView.findViewById(id);
      if (weighTip == null) {
        break missingId;
      }

      id = R.id.weigh_unit_tip;
      TextView weighUnitTip = (TextView) rootView.findViewById(id);
      if (weighUnitTip == null) {
        break missingId;
      }

      id = R.id.weight_et;
      EditText weightEt = (EditText) rootView.findViewById(id);
      if (weightEt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new GoodsWeightLayoutBinding((RelativeLayout) rootView, weighTip, weighUnitTip,
          weightEt);
    }
    // Names the failed id as package:id/entry so the message points at the layout entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
