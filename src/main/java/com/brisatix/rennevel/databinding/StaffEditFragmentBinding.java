/*
 * Binds the staff_edit_fragment layout, a LinearLayout with a name field, three forms items for
 * phone, role and store, and a commit button. Its shape mirrors the add form except that the
 * button id is btn_commit and staffPhone is an SUIFormsItem rather than an SUIFieldBase. inflate
 * delegates to bind, which resolves the five ids in order and throws with the name of the first
 * one missing.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.field.SUIFieldBase;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;

public final class StaffEditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final SUIFieldBase staffName;

  /**
   * Typed as SUIFormsItem, so the lookup for staff_phone must find that widget type in this
   * layout.
   */
  @NonNull
  public final SUIFormsItem staffPhone;

  @NonNull
  public final SUIFormsItem staffRole;

  @NonNull
  public final SUIFormsItem staffStore;

  private StaffEditFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull SUIFieldBase staffName, @NonNull SUIFormsItem staffPhone,
      @NonNull SUIFormsItem staffRole, @NonNull SUIFormsItem staffStore) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.staffName = staffName;
    this.staffPhone = staffPhone;
    this.staffRole = staffRole;
    this.staffStore = staffStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the form's own root; attaching happens afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.staff_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffEditFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Searches btn_commit, staff_name, staff_phone, staff_role, then staff_store, stopping at the
    // first id with no matching child.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.staff_name;
      SUIFieldBase staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.staff_phone;
      SUIFormsItem staffPhone = ViewBindings.findChildViewById(rootView, id);
      if (staffPhone == null) {
        break missingId;
      }

      id = R.id.staff_role;
      SUIFormsItem staffRole = ViewBindings.findChildViewById(rootView, id);
      if (staffRole == null) {
        break missingId;
      }

      id = R.id.staff_store;
      SUIFormsItem staffStore = ViewBindings.findChildViewById(rootView, id);
      if (staffStore == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast requires a LinearLayout root.
      return new StaffEditFragmentBinding((LinearLayout) rootView, btnCommit, staffName, staffPhone,
          staffRole, staffStore);
    }
    // Example: if btn_commit is absent, no other lookup runs and the message names btn_commit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
