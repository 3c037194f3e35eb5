/*
 * Binds the staff_add_fragment layout, a LinearLayout form with two field widgets for name and
 * phone, two forms items for role and store, and a commit button. inflate creates the tree and
 * passes it to bind. bind resolves the five children by id and throws on the first one missing,
 * and the private constructor is reached only once all five exist.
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

public final class StaffAddFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCommit;

  @NonNull
  public final SUIFieldBase staffName;

  /**
   * Name and phone both use SUIFieldBase here, whereas the edit form binds its phone as an
   * SUIFormsItem, so code shared between the two screens cannot treat staffPhone as one type.
   */
  @NonNull
  public final SUIFieldBase staffPhone;

  @NonNull
  public final SUIFormsItem staffRole;

  @NonNull
  public final SUIFormsItem staffStore;

  private StaffAddFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCommit,
      @NonNull SUIFieldBase staffName, @NonNull SUIFieldBase staffPhone,
      @NonNull SUIFormsItem staffRole, @NonNull SUIFormsItem staffStore) {
    this.rootView = rootView;
    this.btnAddCommit = btnAddCommit;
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
  public static StaffAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the returned view is always the form's root, and
    // it is added to the parent below only on request.
    View root = inflater.inflate(R.layout.staff_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffAddFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Each lookup updates id before searching, so after a break, id names exactly the child that
    // was not found.
    missingId: {
      id = R.id.btn_add_commit;
      Button btnAddCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCommit == null) {
        break missingId;
      }

      id = R.id.staff_name;
      SUIFieldBase staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      id = R.id.staff_phone;
      SUIFieldBase staffPhone = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to LinearLayout; any other root type fails here with ClassCastException
      // after all lookups have passed.
      return new StaffAddFragmentBinding((LinearLayout) rootView, btnAddCommit, staffName,
          staffPhone, staffRole, staffStore);
    }
    // Example: if staff_role is missing, btn_add_commit, staff_name and staff_phone were found,
    // and the message names staff_role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
