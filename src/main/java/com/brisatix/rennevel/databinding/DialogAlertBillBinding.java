/*
 * Inflates the bill alert dialog layout and binds six required TextViews, two buttons, two content
 * lines, an emphasis line and a title, under a LinearLayout root. inflate produces the view tree
 * and passes it to bind, which resolves the ids in order and constructs the binding only when
 * every one is present. All six views are public final fields set once by the private constructor,
 * so callers reach them directly. Any missing id makes bind throw rather than return.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogAlertBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both button fields are typed as TextView, so the layout may use any TextView there and callers
   * get only TextView methods.
   */
  @NonNull
  public final TextView dialogAlertBillBtn0;

  @NonNull
  public final TextView dialogAlertBillBtn1;

  @NonNull
  public final TextView dialogAlertBillContent1;

  @NonNull
  public final TextView dialogAlertBillContent2;

  @NonNull
  public final TextView dialogAlertBillEmphasis;

  @NonNull
  public final TextView dialogAlertBillTitle;

  /**
   * Called only from bind, after all six lookups have passed their null checks.
   */
  private DialogAlertBillBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogAlertBillBtn0, @NonNull TextView dialogAlertBillBtn1,
      @NonNull TextView dialogAlertBillContent1, @NonNull TextView dialogAlertBillContent2,
      @NonNull TextView dialogAlertBillEmphasis, @NonNull TextView dialogAlertBillTitle) {
    this.rootView = rootView;
    this.dialogAlertBillBtn0 = dialogAlertBillBtn0;
    this.dialogAlertBillBtn1 = dialogAlertBillBtn1;
    this.dialogAlertBillContent1 = dialogAlertBillContent1;
    this.dialogAlertBillContent2 = dialogAlertBillContent2;
    this.dialogAlertBillEmphasis = dialogAlertBillEmphasis;
    this.dialogAlertBillTitle = dialogAlertBillTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching happens separately when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order btn0, btn1, content1, content2, emphasis, title, and the first null
   * wins. If only content2 is missing, four lookups succeed, the message names
   * dialog_alert_bill_content2, and emphasis and title are never looked up.
   */
  @NonNull
  public static DialogAlertBillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.dialog_alert_bill_btn0;
      // The generic result is cast to TextView at this assignment, so a view with this id of
      // another type throws ClassCastException before reaching the null check.
      TextView dialogAlertBillBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertBillBtn0 == null) {
        break missingId;
      }

      id = R.id.dialog_alert_bill_btn1;
      TextView dialogAlertBillBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertBillBtn1 == null) {
        break missingId;
      }

      id = R.id.dialog_alert_bill_content1;
      TextView dialogAlertBillContent1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertBillContent1 == null) {
        break missingId;
      }

      id = R.id.dialog_alert_bill_content2;
      TextView dialogAlertBillContent2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertBillContent2 == null) {
        break missingId;
      }

      id = R.id.dialog_alert_bill_emphasis;
      TextView dialogAlertBillEmphasis = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertBillEmphasis == null) {
        break missingId;
      }

      id = R.id.dialog_alert_bill_title;
      TextView dialogAlertBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlertBillTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found; rootView must be a LinearLayout or the cast
      // throws.
      return new DialogAlertBillBinding((LinearLayout) rootView, dialogAlertBillBtn0,
          dialogAlertBillBtn1, dialogAlertBillContent1, dialogAlertBillContent2,
          dialogAlertBillEmphasis, dialogAlertBillTitle);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
