/*
 * Binds the dialog_sound_switch layout to typed fields. Both inflate methods build the view tree
 * and pass its root to bind. bind finds the close, content, description and icon children by id
 * and gives them, with the root, to the private constructor. Fields never change after that, and
 * getRoot returns the top LinearLayout.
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

public final class DialogSoundSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  private DialogSoundSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView content, @NonNull TextView description, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.description = description;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for the root. Passing false keeps
    // the returned view as the layout's own top view, which bind needs, so attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_sound_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each search, so a break leaves id naming the first view that is
    // absent. For example, if close and content are found but description is not, the message
    // names description and icon is never searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The top view must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogSoundSwitchBinding((LinearLayout) rootView, close, content, description,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
