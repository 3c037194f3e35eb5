/*
 * Binds the frag_home_account_book layout, whose root is a RelativeLayout, to an object holding
 * its single required nav bar. The inflate overloads build the tree and pass it to bind, which
 * looks up that one id and either returns the binding or throws a NullPointerException naming the
 * missing resource.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUINavBar;
import com.brisatix.rennevel.R;

public final class FragHomeAccountBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SUINavBar suiNavbar;

  private FragHomeAccountBookBinding(@NonNull RelativeLayout rootView,
      @NonNull SUINavBar suiNavbar) {
    this.rootView = rootView;
    this.suiNavbar = suiNavbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeAccountBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeAccountBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to shape the root's layout parameters; attaching happens below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_home_account_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeAccountBookBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sui_navbar;
      SUINavBar suiNavbar = ViewBindings.findChildViewById(rootView, id);
      if (suiNavbar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the nav bar is found, so a root of another class
      // surfaces as ClassCastException rather than as the missing-id error.
      return new FragHomeAccountBookBinding((RelativeLayout) rootView, suiNavbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
