/*
 * Binds the remark_fragment layout, a LinearLayout root with a Button, an EditText and a TextView,
 * to typed fields. Callers inflate it with or without a parent, or pass an existing root to bind.
 * Every path ends in bind, which resolves each view by id and refuses to build a partial binding.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class RemarkFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button remarkSave;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView remarkTips;

  private RemarkFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button remarkSave,
      @NonNull EditText remarkText, @NonNull TextView remarkTips) {
    this.rootView = rootView;
    this.remarkSave = remarkSave;
    this.remarkText = remarkText;
    this.remarkTips = remarkTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemarkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent. The
    // explicit addView then honours attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.remark_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemarkFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path with id
    // still set to that view's id.
    missingId: {
      id = R.id.remark_save;
      Button remarkSave = ViewBindings.findChildViewById(rootView, id);
      if (remarkSave == null) {
        break missingId;
      }

      id = R.id.remark_text;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.remark_tips;
      TextView remarkTips = ViewBindings.findChildViewById(rootView, id);
      if (remarkTips == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new RemarkFragmentBinding((LinearLayout) rootView, remarkSave, remarkText,
          remarkTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
