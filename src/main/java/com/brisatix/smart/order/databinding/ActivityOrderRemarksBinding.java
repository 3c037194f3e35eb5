/*
 * Looks up each view of the remark screen once and keeps it in a final field, so the screen
 * reaches its views without repeated lookups. inflate builds the layout and hands its root to
 * bind. bind finds every required view by id and throws with the missing id's resource name when
 * one is absent. The layout's root must be a LinearLayout, since bind casts it to one.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;
import com.cy.cyflowlayoutlibrary.FlowLayout;

/**
 * Binding for activity_order_remarks (the order remark screen): the remark box with its length
 * count, the tags of earlier remarks, back and confirm.
 */
public final class ActivityOrderRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final TextView tvRemarksNum;

  private ActivityOrderRemarksBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull EditText etRemarks, @NonNull FlowLayout flowlayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout llRemark, @NonNull TextView tvRemarksNum) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etRemarks = etRemarks;
    this.flowlayout = flowlayout;
    this.ivBack = ivBack;
    this.llRemark = llRemark;
    this.tvRemarksNum = tvRemarksNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done separately below, so
    // bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_order_remarks, parent, false);
    // If attachToParent is true with a null parent, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderRemarksBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before finding its view, so after a break, id names the view that was
    // missing.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      FlowLayout flowlayout = rootView.findViewById(id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.tv_remarks_num;
      TextView tvRemarksNum = rootView.findViewById(id);
      if (tvRemarksNum == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ActivityOrderRemarksBinding((LinearLayout) rootView, btnSure, etRemarks, flowlayout,
          ivBack, llRemark, tvRemarksNum);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
