/*
 * Binds the frag_login_verify_code layout: the inflate overloads inflate it and pass the root to
 * bind. Bind looks up six views by id under the root, fails on the first one absent, and builds an
 * immutable instance holding them with the ConstraintLayout root. Two of the six fields use custom
 * widget types rather than platform views, so binding also depends on the layout declaring those
 * exact classes.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.passwordedittext.WGridPasswordView;

public final class FragLoginVerifyCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot, with its type coming from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WGridPasswordView gridPassword;

  @NonNull
  public final SUIKeyboardView keyboard;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvSendPrompt;

  @NonNull
  public final TextView tvSendVerifyCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the six view fields is
   * null.
   */
  private FragLoginVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WGridPasswordView gridPassword, @NonNull SUIKeyboardView keyboard,
      @NonNull TextView tvErrorTip, @NonNull TextView tvSendPrompt,
      @NonNull TextView tvSendVerifyCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gridPassword = gridPassword;
    this.keyboard = keyboard;
    this.tvErrorTip = tvErrorTip;
    this.tvSendPrompt = tvSendPrompt;
    this.tvSendVerifyCode = tvSendVerifyCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout parameters, and attaching by hand keeps root as the
    // layout's own root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_login_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginVerifyCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id in `id`.
    int id;
    // If grid_password is found but keyboard is not, id is left at R.id.keyboard and the message
    // names that id.
    missingId: {
      id = R.id.grid_password;
      WGridPasswordView gridPassword = ViewBindings.findChildViewById(rootView, id);
      if (gridPassword == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The lookup's result type is taken from this declaration, so a view with this id but of
      // another class throws ClassCastException at the assignment rather than reaching the null
      // check.
      SUIKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_send_prompt;
      TextView tvSendPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPrompt == null) {
        break missingId;
      }

      id = R.id.tv_send_verify_code;
      TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A layout root other than ConstraintLayout makes this cast throw ClassCastException.
      return new FragLoginVerifyCodeBinding((ConstraintLayout) rootView, gridPassword, keyboard,
          tvErrorTip, tvSendPrompt, tvSendVerifyCode, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
