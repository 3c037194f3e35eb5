/*
 * Binds the adapter_settle_channel layout: an ImageView and a TextView under a RelativeLayout root
 * that also serves as the rlChannel field. Callers get an instance from inflate, which inflates
 * the layout and delegates to bind, or from bind directly on an existing view. bind looks up
 * iv_channel and then tv_channel, and throws NullPointerException naming whichever one is absent
 * first.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AdapterSettleChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChannel;

  /**
   * Refers to the root view itself, so it equals getRoot(); no lookup is done for it.
   */
  @NonNull
  public final RelativeLayout rlChannel;

  @NonNull
  public final TextView tvChannel;

  private AdapterSettleChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChannel, @NonNull RelativeLayout rlChannel,
      @NonNull TextView tvChannel) {
    this.rootView = rootView;
    this.ivChannel = ivChannel;
    this.rlChannel = rlChannel;
    this.tvChannel = tvChannel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSettleChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSettleChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root, so bind can search
    // from it; parent still shapes its layout params.
    View root = inflater.inflate(R.layout.adapter_settle_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSettleChannelBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_channel;
      ImageView ivChannel = rootView.findViewById(id);
      if (ivChannel == null) {
        break missingId;
      }

      // Casting the root at this point means a root that is not a RelativeLayout throws
      // ClassCastException only after iv_channel was found.
      RelativeLayout rlChannel = (RelativeLayout) rootView;

      id = R.id.tv_channel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      return new AdapterSettleChannelBinding((RelativeLayout) rootView, ivChannel, rlChannel,
          tvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
