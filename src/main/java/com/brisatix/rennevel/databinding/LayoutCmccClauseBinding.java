/*
 * Gives typed access to the layout_cmcc_clause layout, whose LinearLayout root holds one
 * ImageView, clauseBack. inflate creates the view tree and passes it to bind, which builds the
 * object when clause_back is found under the root and otherwise throws a NullPointerException
 * naming that ID.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LayoutCmccClauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clauseBack;

  private LayoutCmccClauseBinding(@NonNull LinearLayout rootView, @NonNull ImageView clauseBack) {
    this.rootView = rootView;
    this.clauseBack = clauseBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCmccClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCmccClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so inflate returns this layout's root; with attachToParent true it is
    // then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_cmcc_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCmccClauseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.clause_back;
      ImageView clauseBack = ViewBindings.findChildViewById(rootView, id);
      if (clauseBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, even when
      // clause_back was found.
      return new LayoutCmccClauseBinding((LinearLayout) rootView, clauseBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
