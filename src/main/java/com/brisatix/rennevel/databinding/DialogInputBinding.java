/*
 * Binds the dialog_input layout, a ConstraintLayout root with an inner ConstraintLayout, an
 * EditText, an SUIIcon, a LinearLayout, a plain divider View and three TextViews. inflate creates
 * the tree and passes it to bind. bind resolves eight children by id in a fixed order and either
 * returns a binding with all of them or throws, naming the first id it could not find. Callers
 * reach the views through the public final fields, and the root through getRoot.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText etRemarkInput;

  @NonNull
  public final SUIIcon suiClearIcon;

  @NonNull
  public final LinearLayout textBtnContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvTitle;

  private DialogInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull ConstraintLayout clInput, @NonNull TextView confirm,
      @NonNull EditText etRemarkInput, @NonNull SUIIcon suiClearIcon,
      @NonNull LinearLayout textBtnContainer, @NonNull View topDivider,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clInput = clInput;
    this.confirm = confirm;
    this.etRemarkInput = etRemarkInput;
    this.suiClearIcon = suiClearIcon;
    this.textBtnContainer = textBtnContainer;
    this.topDivider = topDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the parent only supplies layout params; the view is attached by the addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Each step overwrites id before searching, so at the break id still names the view that
    // failed: if cancel through et_remark_input are found but sui_clear_icon is not, the message
    // names sui_clear_icon and the later ids are never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_remark_input;
      EditText etRemarkInput = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkInput == null) {
        break missingId;
      }

      id = R.id.sui_clear_icon;
      SUIIcon suiClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (suiClearIcon == null) {
        break missingId;
      }

      id = R.id.text_btn_container;
      LinearLayout textBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (textBtnContainer == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // topDivider is typed as plain View, so a view of any type carrying this id satisfies the
      // lookup.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new DialogInputBinding((ConstraintLayout) rootView, cancel, clInput, confirm,
          etRemarkInput, suiClearIcon, textBtnContainer, topDivider, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
