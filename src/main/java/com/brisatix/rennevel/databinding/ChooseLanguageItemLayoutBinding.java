/*
 * Binds one list row: inflate builds the view tree from choose_language_item_layout and passes its
 * root to bind. bind looks up three child views by id and stores them, with the root, in final
 * fields. Callers then reach the row through getRoot and the public fields and need no further id
 * lookups.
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

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class ChooseLanguageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SUIIcon ivChoose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private ChooseLanguageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SUIIcon ivChoose, @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that bind cast to ConstraintLayout, so callers get the concrete root
    // type without casting it themselves.
    return rootView;
  }

  @NonNull
  public static ChooseLanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row's own root instead of the parent, and a
    // non-null parent still supplies the root's layout params. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.choose_language_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLanguageItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_choose;
      SUIIcon ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // and it runs only after all three lookups have succeeded.
      return new ChooseLanguageItemLayoutBinding((ConstraintLayout) rootView, ivChoose, tvName,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
