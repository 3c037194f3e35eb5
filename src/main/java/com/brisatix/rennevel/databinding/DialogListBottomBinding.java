/*
 * Binds the dialog_list_bottom layout: a LinearLayout root with a cancel TextView and a
 * RecyclerView. inflate turns the layout into views and passes them to bind. bind finds both
 * children by id and returns a binding, or throws a NullPointerException naming the missing id. No
 * adapter or listener is set here; the binding only exposes the views.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogListBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCommonBottomCancel;

  @NonNull
  public final RecyclerView dialogListRecyclerView;

  private DialogListBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCommonBottomCancel, @NonNull RecyclerView dialogListRecyclerView) {
    this.rootView = rootView;
    this.dialogCommonBottomCancel = dialogCommonBottomCancel;
    this.dialogListRecyclerView = dialogListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the view is added below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBottomBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // The cancel view is checked first, so if both views are missing the message names
    // dialog_common_bottom_cancel, not the recycler view.
    missingId: {
      id = R.id.dialog_common_bottom_cancel;
      TextView dialogCommonBottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBottomCancel == null) {
        break missingId;
      }

      id = R.id.dialog_list_recycler_view;
      RecyclerView dialogListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogListRecyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout ties this binding to layouts whose root is that type; any
      // other root throws ClassCastException.
      return new DialogListBottomBinding((LinearLayout) rootView, dialogCommonBottomCancel,
          dialogListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
