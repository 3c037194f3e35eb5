/*
 * Binds the frag_change_manager_password layout, rooted in a LinearLayout, to a Button, a
 * WGridPasswordView and two TextViews. inflate builds the layout without attaching it and passes
 * the root to bind. bind finds the four children in declaration order and stops at the first
 * missing one, throwing a NullPointerException whose message carries that view's resource name.
 * The object only holds references; no text or listener is set here.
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
import com.brisatix.ui.widget.passwordedittext.WGridPasswordView;

public final class FragChangeManagerPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragChangeManagerPasswordCommit;

  @NonNull
  public final WGridPasswordView fragChangeManagerPasswordPwd;

  @NonNull
  public final TextView fragChangeManagerPasswordPwdTips;

  @NonNull
  public final TextView fragChangeManagerPasswordPwdTipsBottom;

  /**
   * Private: instances exist only after bind has found every child.
   */
  private FragChangeManagerPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragChangeManagerPasswordCommit,
      @NonNull WGridPasswordView fragChangeManagerPasswordPwd,
      @NonNull TextView fragChangeManagerPasswordPwdTips,
      @NonNull TextView fragChangeManagerPasswordPwdTipsBottom) {
    this.rootView = rootView;
    this.fragChangeManagerPasswordCommit = fragChangeManagerPasswordCommit;
    this.fragChangeManagerPasswordPwd = fragChangeManagerPasswordPwd;
    this.fragChangeManagerPasswordPwdTips = fragChangeManagerPasswordPwdTips;
    this.fragChangeManagerPasswordPwdTipsBottom = fragChangeManagerPasswordPwdTipsBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChangeManagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChangeManagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent's layout params without adding it. The
    // addView below does the adding when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.frag_change_manager_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChangeManagerPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and id is overwritten before each one, so a break leaves it at
    // the failing lookup's id.
    missingId: {
      id = R.id.frag_change_manager_password_commit;
      Button fragChangeManagerPasswordCommit = ViewBindings.findChildViewById(rootView, id);
      if (fragChangeManagerPasswordCommit == null) {
        break missingId;
      }

      id = R.id.frag_change_manager_password_pwd;
      WGridPasswordView fragChangeManagerPasswordPwd = ViewBindings.findChildViewById(rootView, id);
      if (fragChangeManagerPasswordPwd == null) {
        break missingId;
      }

      id = R.id.frag_change_manager_password_pwd_tips;
      TextView fragChangeManagerPasswordPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (fragChangeManagerPasswordPwdTips == null) {
        break missingId;
      }

      // If only this last view is missing, the three earlier lookups succeed and their results are
      // discarded when the exception is thrown.
      id = R.id.frag_change_manager_password_pwd_tips_bottom;
      TextView fragChangeManagerPasswordPwdTipsBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragChangeManagerPasswordPwdTipsBottom == null) {
        break missingId;
      }

      // ClassCastException if the bound root is not a LinearLayout.
      return new FragChangeManagerPasswordBinding((LinearLayout) rootView,
          fragChangeManagerPasswordCommit, fragChangeManagerPasswordPwd,
          fragChangeManagerPasswordPwdTips, fragChangeManagerPasswordPwdTipsBottom);
    }
    // getResourceName turns the failing int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
