/*
 * Binds the adapter_normal_card_material layout: a RelativeLayout root holding three TextViews for
 * material, price and sequence. Both inflate overloads route through bind. bind looks up the three
 * ids in a fixed order and constructs the binding only when all three are found. The first id that
 * fails to resolve is the one named in the thrown exception, and the ids after it are not looked
 * up.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AdapterNormalCardMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeq;

  private AdapterNormalCardMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMaterial, @NonNull TextView tvPrice, @NonNull TextView tvSeq) {
    this.rootView = rootView;
    this.tvMaterial = tvMaterial;
    this.tvPrice = tvPrice;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNormalCardMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNormalCardMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; adding happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_normal_card_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNormalCardMaterialBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_material;
      TextView tvMaterial = rootView.findViewById(id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = rootView.findViewById(id);
      if (tvSeq == null) {
        break missingId;
      }

      return new AdapterNormalCardMaterialBinding((RelativeLayout) rootView, tvMaterial, tvPrice,
          tvSeq);
    }
    // id still holds the lookup that returned null. For example, if tv_material is found but
    // tv_price is not, id is R.id.tv_price, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
