/*
 * Binds a fragment layout whose LinearLayout root holds two text views, two RelativeLayout
 * containers and two image views, each exposed as a public final field. inflate builds the view
 * tree from the fixed layout resource and passes it to bind. bind finds the six children by ID,
 * and the private constructor runs only once every lookup succeeds. A binding therefore either
 * comes back fully populated or is never created, and getRoot is the view the caller shows or
 * attaches.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class AlipayCsbFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alipayCsbAmount;

  @NonNull
  public final TextView alipayCsbBtnHelp;

  @NonNull
  public final RelativeLayout alipayCsbFinish;

  @NonNull
  public final RelativeLayout alipayCsbHelp;

  @NonNull
  public final ImageView alipayCsbHelpClose;

  @NonNull
  public final ImageView alipayCsbImg;

  private AlipayCsbFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alipayCsbAmount, @NonNull TextView alipayCsbBtnHelp,
      @NonNull RelativeLayout alipayCsbFinish, @NonNull RelativeLayout alipayCsbHelp,
      @NonNull ImageView alipayCsbHelpClose, @NonNull ImageView alipayCsbImg) {
    this.rootView = rootView;
    this.alipayCsbAmount = alipayCsbAmount;
    this.alipayCsbBtnHelp = alipayCsbBtnHelp;
    this.alipayCsbFinish = alipayCsbFinish;
    this.alipayCsbHelp = alipayCsbHelp;
    this.alipayCsbHelpClose = alipayCsbHelpClose;
    this.alipayCsbImg = alipayCsbImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlipayCsbFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlipayCsbFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alipay_csb_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; with a null parent this line throws
      // NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlipayCsbFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // With six lookups, id is rewritten before each search, so after a break it holds the first
    // missing one. For example, a layout lacking both the help container and the last image view
    // reports the help container.
    missingId: {
      id = R.id.alipay_csb_amount;
      TextView alipayCsbAmount = ViewBindings.findChildViewById(rootView, id);
      if (alipayCsbAmount == null) {
        break missingId;
      }

      id = R.id.alipay_csb_btn_help;
      TextView alipayCsbBtnHelp = ViewBindings.findChildViewById(rootView, id);
      if (alipayCsbBtnHelp == null) {
        break missingId;
      }

      id = R.id.alipay_csb_finish;
      RelativeLayout alipayCsbFinish = ViewBindings.findChildViewById(rootView, id);
      if (alipayCsbFinish == null) {
        break missingId;
      }

      id = R.id.alipay_csb_help;
      RelativeLayout alipayCsbHelp = ViewBindings.findChildViewById(rootView, id);
      if (alipayCsbHelp == null) {
        break missingId;
      }

      id = R.id.alipay_csb_help_close;
      ImageView alipayCsbHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (alipayCsbHelpClose == null) {
        break missingId;
      }

      id = R.id.alipay_csb_img;
      ImageView alipayCsbImg = ViewBindings.findChildViewById(rootView, id);
      if (alipayCsbImg == null) {
        break missingId;
      }

      return new AlipayCsbFragmentBinding((LinearLayout) rootView, alipayCsbAmount, alipayCsbBtnHelp,
          alipayCsbFinish, alipayCsbHelp, alipayCsbHelpClose, alipayCsbImg);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; an ID
    // with no resource name would instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
