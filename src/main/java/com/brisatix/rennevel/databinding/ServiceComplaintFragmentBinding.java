/*
 * Binds the service_complaint_fragment layout, whose root is a ScrollView, to eighteen public view
 * fields. Seventeen of them are found by id under the root. The eighteenth, scrollView, is the
 * root itself. Callers obtain an instance through inflate, which always finishes in bind, or by
 * passing an already inflated root to bind. bind checks the children one by one in field order and
 * throws on the first one that is missing, naming its resource id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.KeyboardLayout;

public final class ServiceComplaintFragmentBinding implements ViewBinding {
  /**
   * Holds the same object as scrollView. getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnComplaintCommit;

  @NonNull
  public final EditText edtComplaintPhone;

  @NonNull
  public final EditText edtComplaintText;

  /**
   * Guideline is a View subclass from ConstraintLayout, so both guidelines are found by id like
   * any other child, even though they draw nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final GridView gvComplaintPhoto;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final LinearLayout llComplaintPhoneTips;

  @NonNull
  public final LinearLayout llTitleTips;

  @NonNull
  public final RelativeLayout rlComplaintPhoneLayout;

  @NonNull
  public final RelativeLayout rlComplaintPhotoLayout;

  @NonNull
  public final RelativeLayout rlComplaintText;

  /**
   * Set from the root in bind rather than by lookup, so it is always the same ScrollView that
   * getRoot() returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvComplaintPhotoCount;

  @NonNull
  public final TextView tvComplaintTextCount;

  @NonNull
  public final TextView tvEditTips;

  @NonNull
  public final TextView tvServiceTips;

  /**
   * Private, so every instance comes from bind, which has checked each looked-up argument for null
   * before calling it.
   */
  private ServiceComplaintFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button btnComplaintCommit, @NonNull EditText edtComplaintPhone,
      @NonNull EditText edtComplaintText, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull GridView gvComplaintPhoto,
      @NonNull ImageView ivPhoneClear, @NonNull KeyboardLayout keyboardLayout,
      @NonNull LinearLayout llComplaintPhoneTips, @NonNull LinearLayout llTitleTips,
      @NonNull RelativeLayout rlComplaintPhoneLayout, @NonNull RelativeLayout rlComplaintPhotoLayout,
      @NonNull RelativeLayout rlComplaintText, @NonNull ScrollView scrollView,
      @NonNull TextView tvComplaintPhotoCount, @NonNull TextView tvComplaintTextCount,
      @NonNull TextView tvEditTips, @NonNull TextView tvServiceTips) {
    this.rootView = rootView;
    this.btnComplaintCommit = btnComplaintCommit;
    this.edtComplaintPhone = edtComplaintPhone;
    this.edtComplaintText = edtComplaintText;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.gvComplaintPhoto = gvComplaintPhoto;
    this.ivPhoneClear = ivPhoneClear;
    this.keyboardLayout = keyboardLayout;
    this.llComplaintPhoneTips = llComplaintPhoneTips;
    this.llTitleTips = llTitleTips;
    this.rlComplaintPhoneLayout = rlComplaintPhoneLayout;
    this.rlComplaintPhotoLayout = rlComplaintPhotoLayout;
    this.rlComplaintText = rlComplaintText;
    this.scrollView = scrollView;
    this.tvComplaintPhotoCount = tvComplaintPhotoCount;
    this.tvComplaintTextCount = tvComplaintTextCount;
    this.tvEditTips = tvEditTips;
    this.tvServiceTips = tvServiceTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceComplaintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout parameters until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceComplaintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only shapes the root's layout parameters. The
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.service_complaint_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceComplaintFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result breaks out with exactly that id. For
      // example, if btn_complaint_commit and edt_complaint_phone are found but edt_complaint_text
      // is not, the message names edt_complaint_text, and the remaining fourteen ids are never
      // searched.
      id = R.id.btn_complaint_commit;
      Button btnComplaintCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaintCommit == null) {
        break missingId;
      }

      id = R.id.edt_complaint_phone;
      EditText edtComplaintPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtComplaintPhone == null) {
        break missingId;
      }

      id = R.id.edt_complaint_text;
      EditText edtComplaintText = ViewBindings.findChildViewById(rootView, id);
      if (edtComplaintText == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.gv_complaint_photo;
      GridView gvComplaintPhoto = ViewBindings.findChildViewById(rootView, id);
      if (gvComplaintPhoto == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      // The result is cast to the app's KeyboardLayout on assignment. A view with this id but
      // another class throws ClassCastException rather than breaking out, and the same holds for
      // every typed lookup here.
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.ll_complaint_phone_tips;
      LinearLayout llComplaintPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (llComplaintPhoneTips == null) {
        break missingId;
      }

      id = R.id.ll_title_tips;
      LinearLayout llTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (llTitleTips == null) {
        break missingId;
      }

      id = R.id.rl_complaint_phone_layout;
      RelativeLayout rlComplaintPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlComplaintPhoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_complaint_photo_layout;
      RelativeLayout rlComplaintPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlComplaintPhotoLayout == null) {
        break missingId;
      }

      id = R.id.rl_complaint_text;
      RelativeLayout rlComplaintText = ViewBindings.findChildViewById(rootView, id);
      if (rlComplaintText == null) {
        break missingId;
      }

      // The root is cast instead of searched for, and id keeps its last value. A root that is not
      // a ScrollView throws ClassCastException here, before the four TextView lookups run.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_complaint_photo_count;
      TextView tvComplaintPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintPhotoCount == null) {
        break missingId;
      }

      id = R.id.tv_complaint_text_count;
      TextView tvComplaintTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintTextCount == null) {
        break missingId;
      }

      id = R.id.tv_edit_tips;
      TextView tvEditTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTips == null) {
        break missingId;
      }

      id = R.id.tv_service_tips;
      TextView tvServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTips == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as scrollView. Many arguments share a type (four
      // TextViews, three RelativeLayouts, two each of EditText, Guideline and LinearLayout), so
      // their order must match the constructor's parameters; a swap would still compile.
      return new ServiceComplaintFragmentBinding((ScrollView) rootView, btnComplaintCommit,
          edtComplaintPhone, edtComplaintText, guideline1, guideline2, gvComplaintPhoto,
          ivPhoneClear, keyboardLayout, llComplaintPhoneTips, llTitleTips, rlComplaintPhoneLayout,
          rlComplaintPhotoLayout, rlComplaintText, scrollView, tvComplaintPhotoCount,
          tvComplaintTextCount, tvEditTips, tvServiceTips);
    }
    // getResourceName turns the id left by the break into its package:type/entry name. It throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
