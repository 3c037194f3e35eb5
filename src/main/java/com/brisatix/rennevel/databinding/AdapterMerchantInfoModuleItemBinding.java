/*
 * Binds the adapter_merchant_info_module_item row: a LinearLayout root with an icon, three text
 * views and a trailing SUIIcon. Both inflate overloads end in bind, which looks up the five
 * children by id in declaration order. bind bails out at the first missing child and throws with
 * its resource name, so a binding is built only when every lookup returns a view. Callers then
 * read the public fields directly instead of calling findViewById.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class AdapterMerchantInfoModuleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adapterMerchantInfoModuleItemIcon;

  @NonNull
  public final TextView adapterMerchantInfoModuleItemStatus;

  @NonNull
  public final TextView adapterMerchantInfoModuleItemText;

  @NonNull
  public final TextView adapterMerchantInfoModuleItemTextTip;

  /**
   * The view found under iv_next is cast to SUIIcon when bind assigns it, so a different view
   * class at that id throws ClassCastException there.
   */
  @NonNull
  public final SUIIcon ivNext;

  private AdapterMerchantInfoModuleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adapterMerchantInfoModuleItemIcon,
      @NonNull TextView adapterMerchantInfoModuleItemStatus,
      @NonNull TextView adapterMerchantInfoModuleItemText,
      @NonNull TextView adapterMerchantInfoModuleItemTextTip, @NonNull SUIIcon ivNext) {
    this.rootView = rootView;
    this.adapterMerchantInfoModuleItemIcon = adapterMerchantInfoModuleItemIcon;
    this.adapterMerchantInfoModuleItemStatus = adapterMerchantInfoModuleItemStatus;
    this.adapterMerchantInfoModuleItemText = adapterMerchantInfoModuleItemText;
    this.adapterMerchantInfoModuleItemTextTip = adapterMerchantInfoModuleItemTextTip;
    this.ivNext = ivNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMerchantInfoModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMerchantInfoModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-specific layout params and
    // leaves the addView to the flag check below.
    View root = inflater.inflate(R.layout.adapter_merchant_info_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMerchantInfoModuleItemBinding bind(@NonNull View rootView) {
    // Assigned only on a failed lookup; Java's definite-assignment rule holds because every path
    // out of the block either returns or assigns before breaking.
    int id;
    missingId: {
      // Order matters for error reporting: with both the status text and iv_next missing, the
      // exception names adapter_merchant_info_module_item_status because it is checked first.
      ImageView adapterMerchantInfoModuleItemIcon = ViewBindings.findChildViewById(rootView, R.id.adapter_merchant_info_module_item_icon);
      if (adapterMerchantInfoModuleItemIcon == null) {
        id = R.id.adapter_merchant_info_module_item_icon;
        break missingId;
      }

      TextView adapterMerchantInfoModuleItemStatus = ViewBindings.findChildViewById(rootView, R.id.adapter_merchant_info_module_item_status);
      if (adapterMerchantInfoModuleItemStatus == null) {
        id = R.id.adapter_merchant_info_module_item_status;
        break missingId;
      }

      TextView adapterMerchantInfoModuleItemText = ViewBindings.findChildViewById(rootView, R.id.adapter_merchant_info_module_item_text);
      if (adapterMerchantInfoModuleItemText == null) {
        id = R.id.adapter_merchant_info_module_item_text;
        break missingId;
      }

      TextView adapterMerchantInfoModuleItemTextTip = ViewBindings.findChildViewById(rootView, R.id.adapter_merchant_info_module_item_text_tip);
      if (adapterMerchantInfoModuleItemTextTip == null) {
        id = R.id.adapter_merchant_info_module_item_text_tip;
        break missingId;
      }

      SUIIcon ivNext = ViewBindings.findChildViewById(rootView, R.id.iv_next);
      if (ivNext == null) {
        id = R.id.iv_next;
        break missingId;
      }

      return new AdapterMerchantInfoModuleItemBinding((LinearLayout) rootView,
          adapterMerchantInfoModuleItemIcon, adapterMerchantInfoModuleItemStatus,
          adapterMerchantInfoModuleItemText, adapterMerchantInfoModuleItemTextTip, ivNext);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
