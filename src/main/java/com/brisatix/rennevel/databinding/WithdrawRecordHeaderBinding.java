/*
 * Binds the withdraw_record_header layout to typed fields. Both inflate overloads inflate the
 * layout detached, optionally add it to the parent, and pass it to bind, which finds the two
 * required TextViews by ID. A returned binding therefore has non-null fields, and a missing view
 * ends in an exception instead.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class WithdrawRecordHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragWithdrawRecordHeaderCollect;

  @NonNull
  public final TextView fragWithdrawRecordHeaderTitle;

  private WithdrawRecordHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragWithdrawRecordHeaderCollect,
      @NonNull TextView fragWithdrawRecordHeaderTitle) {
    this.rootView = rootView;
    this.fragWithdrawRecordHeaderCollect = fragWithdrawRecordHeaderCollect;
    this.fragWithdrawRecordHeaderTitle = fragWithdrawRecordHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that attaching stays a separate step. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.withdraw_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawRecordHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing view for the
    // message below.
    missingId: {
      id = R.id.frag_withdraw_record_header_collect;
      TextView fragWithdrawRecordHeaderCollect = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawRecordHeaderCollect == null) {
        break missingId;
      }

      id = R.id.frag_withdraw_record_header_title;
      TextView fragWithdrawRecordHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragWithdrawRecordHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new WithdrawRecordHeaderBinding((RelativeLayout) rootView,
          fragWithdrawRecordHeaderCollect, fragWithdrawRecordHeaderTitle);
    }
    // Resolves the ID to its resource name, so the message names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
