/*
 * Binds the staff reset-password layout and exposes its commit button, WPasswordView input and two
 * text views as final typed references. inflate turns the layout resource into a view and hands it
 * to bind. bind checks the four ids in order and either returns a binding rooted at the given
 * LinearLayout or throws on the first id it cannot find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WPasswordView;

public final class FragStaffResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragStaffResetPasswordCommit;

  @NonNull
  public final WPasswordView fragStaffResetPasswordPwd;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTopDesc;

  private FragStaffResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragStaffResetPasswordCommit,
      @NonNull WPasswordView fragStaffResetPasswordPwd, @NonNull TextView tvTip,
      @NonNull TextView tvTopDesc) {
    this.rootView = rootView;
    this.fragStaffResetPasswordCommit = fragStaffResetPasswordCommit;
    this.fragStaffResetPasswordPwd = fragStaffResetPasswordPwd;
    this.tvTip = tvTip;
    this.tvTopDesc = tvTopDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStaffResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params; the caller must add
    // getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStaffResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_staff_reset_password, parent, false);
    // addView runs only when attachToParent is true; the binding is built from root either way,
    // never from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStaffResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: commit button, password view, tip, then top description. A
    // break exits with id still set to the one that failed, e.g. the tip id when only tvTip is
    // missing.
    missingId: {
      id = R.id.frag_staff_reset_password_commit;
      Button fragStaffResetPasswordCommit = ViewBindings.findChildViewById(rootView, id);
      if (fragStaffResetPasswordCommit == null) {
        break missingId;
      }

      id = R.id.frag_staff_reset_password_pwd;
      WPasswordView fragStaffResetPasswordPwd = ViewBindings.findChildViewById(rootView, id);
      if (fragStaffResetPasswordPwd == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_top_desc;
      TextView tvTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a LinearLayout root.
      return new FragStaffResetPasswordBinding((LinearLayout) rootView,
          fragStaffResetPasswordCommit, fragStaffResetPasswordPwd, tvTip, tvTopDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
