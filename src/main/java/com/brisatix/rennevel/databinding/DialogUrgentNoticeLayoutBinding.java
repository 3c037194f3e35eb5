/*
 * Binds the dialog_urgent_notice_layout layout, whose top view is a RelativeLayout, to typed
 * fields. inflate builds the tree and passes its root to bind. bind finds seven children by id and
 * stops at the first one missing. The children include a SkinLinearLayout, an X5WebView and plain
 * platform widgets. Only a full set reaches the private constructor, so every public field is set
 * once and is non-null.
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
import com.brisatix.rennevel.skin.widget.SkinLinearLayout;
import com.brisatix.webview.view.X5WebView;

public final class DialogUrgentNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClosePop;

  @NonNull
  public final LinearLayout llBtnContainer;

  /**
   * Typed as SkinLinearLayout rather than a plain LinearLayout. Callers that need its own methods
   * use this type, and it still works anywhere a LinearLayout is accepted only if it extends one,
   * which this code does not show.
   */
  @NonNull
  public final SkinLinearLayout llContent;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Despite the tv prefix, this field holds an X5WebView, not a TextView. Callers must use that
   * class's API to load content.
   */
  @NonNull
  public final X5WebView tvContent;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTitle;

  private DialogUrgentNoticeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClosePop, @NonNull LinearLayout llBtnContainer,
      @NonNull SkinLinearLayout llContent, @NonNull RelativeLayout rlTitle,
      @NonNull X5WebView tvContent, @NonNull TextView tvPreview, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClosePop = ivClosePop;
    this.llBtnContainer = llBtnContainer;
    this.llContent = llContent;
    this.rlTitle = rlTitle;
    this.tvContent = tvContent;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUrgentNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and attaches nothing, so the root's layout_* attributes
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUrgentNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's RelativeLayout root even when a
    // parent is given. The parent is used only for layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_urgent_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUrgentNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a miss leaves id pointing at the absent view. If
      // iv_close_pop and ll_btn_container exist but ll_content does not, the error names
      // ll_content and the other four are never searched.
      id = R.id.iv_close_pop;
      ImageView ivClosePop = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePop == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      SkinLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The generic lookup casts to X5WebView when assigning. A view with id tv_content of any
      // other class fails here with a ClassCastException.
      X5WebView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, the same type getRoot returns.
      return new DialogUrgentNoticeLayoutBinding((RelativeLayout) rootView, ivClosePop,
          llBtnContainer, llContent, rlTitle, tvContent, tvPreview, tvTitle);
    }
    // The id is converted to its readable resource name so the NullPointerException text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
