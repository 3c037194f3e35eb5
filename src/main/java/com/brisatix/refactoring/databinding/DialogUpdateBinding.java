/*
 * View binding for the dialog_update layout. inflate creates the view tree and passes it to bind,
 * which resolves eight child views by ID, among them a Space, an ImageView and a RelativeLayout
 * body. bind wraps them with the LinearLayout root. It checks the children one by one and throws a
 * NullPointerException naming the first ID it cannot find, so a holder exists only when the layout
 * contains every one of them.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot; the eight public fields are the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUpdateTopTitle;

  @NonNull
  public final Space updateBtnSpace;

  @NonNull
  public final TextView updateCancel;

  @NonNull
  public final TextView updateConfirm;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final ImageView updateHeaderImage;

  @NonNull
  public final RelativeLayout updateRlBody;

  @NonNull
  public final TextView updateTitle;

  private DialogUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUpdateTopTitle, @NonNull Space updateBtnSpace,
      @NonNull TextView updateCancel, @NonNull TextView updateConfirm,
      @NonNull TextView updateContent, @NonNull ImageView updateHeaderImage,
      @NonNull RelativeLayout updateRlBody, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.tvUpdateTopTitle = tvUpdateTopTitle;
    this.updateBtnSpace = updateBtnSpace;
    this.updateCancel = updateCancel;
    this.updateConfirm = updateConfirm;
    this.updateContent = updateContent;
    this.updateHeaderImage = updateHeaderImage;
    this.updateRlBody = updateRlBody;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root, which bind
    // needs. Attachment happens afterwards through addView, so a true flag with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break leaves id at the view that failed, and the code after the block turns it into the
    // error. For example, with update_content absent, the four earlier lookups succeed and the
    // message names update_content.
    missingId: {
      id = R.id.tv_update_top_title;
      TextView tvUpdateTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTopTitle == null) {
        break missingId;
      }

      id = R.id.update_btn_space;
      // The Space is required like the visible views, so removing it from the layout makes bind
      // throw.
      Space updateBtnSpace = ViewBindings.findChildViewById(rootView, id);
      if (updateBtnSpace == null) {
        break missingId;
      }

      id = R.id.update_cancel;
      TextView updateCancel = ViewBindings.findChildViewById(rootView, id);
      if (updateCancel == null) {
        break missingId;
      }

      id = R.id.update_confirm;
      TextView updateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (updateConfirm == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_header_image;
      ImageView updateHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (updateHeaderImage == null) {
        break missingId;
      }

      id = R.id.update_rl_body;
      // Lookups call findViewById on each child of rootView, so views nested inside this body are
      // also found by their own IDs.
      RelativeLayout updateRlBody = ViewBindings.findChildViewById(rootView, id);
      if (updateRlBody == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      // The unchecked cast means a root of another type throws ClassCastException rather than the
      // missing-view error.
      return new DialogUpdateBinding((LinearLayout) rootView, tvUpdateTopTitle, updateBtnSpace,
          updateCancel, updateConfirm, updateContent, updateHeaderImage, updateRlBody,
          updateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
