/*
 * Binds the module home popup layout, a LinearLayout root, to an ImageView and a TextView found by
 * resource id. The inflate overloads inflate R.layout.module_home_popup and pass its root to bind,
 * which can also be used on a root inflated elsewhere. bind either returns a binding with both
 * views set or throws a NullPointerException naming the first id it could not find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ModuleHomePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vmModuleIcon;

  @NonNull
  public final TextView vmModuleName;

  private ModuleHomePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView vmModuleIcon,
      @NonNull TextView vmModuleName) {
    this.rootView = rootView;
    this.vmModuleIcon = vmModuleIcon;
    this.vmModuleName = vmModuleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHomePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always receives the popup's own root.
    // Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_home_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHomePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vm_module_icon;
      ImageView vmModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vmModuleIcon == null) {
        break missingId;
      }

      id = R.id.vm_module_name;
      TextView vmModuleName = ViewBindings.findChildViewById(rootView, id);
      if (vmModuleName == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if a root of another type was passed
      // to bind.
      return new ModuleHomePopupBinding((LinearLayout) rootView, vmModuleIcon, vmModuleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
