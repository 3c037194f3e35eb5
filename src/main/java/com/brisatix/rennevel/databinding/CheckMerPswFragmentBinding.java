/*
 * Binds the four views of check_mer_psw_fragment: a WGridPasswordView, an SUIKeyboardView and two
 * text views. inflate produces the tree and passes it to bind, which checks each id in turn. It
 * returns a binding only when all four exist, and otherwise throws naming the first one absent.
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

public final class CheckMerPswFragmentBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WGridPasswordView gpvManagerPasswordPwd;

  @NonNull
  public final SUIKeyboardView keyboard;

  @NonNull
  public final TextView tvCheckTips;

  @NonNull
  public final TextView tvCheckType;

  /**
   * Reached only through bind, so every argument has already been checked for null.
   */
  private CheckMerPswFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WGridPasswordView gpvManagerPasswordPwd, @NonNull SUIKeyboardView keyboard,
      @NonNull TextView tvCheckTips, @NonNull TextView tvCheckType) {
    this.rootView = rootView;
    this.gpvManagerPasswordPwd = gpvManagerPasswordPwd;
    this.keyboard = keyboard;
    this.tvCheckTips = tvCheckTips;
    this.tvCheckType = tvCheckType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckMerPswFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckMerPswFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the layout root as the return value, and attaching, if asked for, happens
    // below.
    View root = inflater.inflate(R.layout.check_mer_psw_fragment, parent, false);
    // addView on a null parent would throw, so attachToParent true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckMerPswFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.gpv_manager_password_pwd;
      // Typed as WGridPasswordView. A view with this id but of another class makes the assignment
      // throw ClassCastException instead of breaking out.
      WGridPasswordView gpvManagerPasswordPwd = ViewBindings.findChildViewById(rootView, id);
      if (gpvManagerPasswordPwd == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The keyboard view comes from a separate package but is found the same way, by id under
      // rootView.
      SUIKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.tv_check_tips;
      TextView tvCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTips == null) {
        break missingId;
      }

      id = R.id.tv_check_type;
      TextView tvCheckType = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckType == null) {
        break missingId;
      }

      // Built only after all four lookups succeeded. The cast expects the layout root to be a
      // ConstraintLayout.
      return new CheckMerPswFragmentBinding((ConstraintLayout) rootView, gpvManagerPasswordPwd,
          keyboard, tvCheckTips, tvCheckType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the resource name of the missing view, for example the name of tv_check_type if only
    // that one is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
