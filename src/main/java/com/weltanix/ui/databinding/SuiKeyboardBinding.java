/*
 * Binds sui_keyboard, a ConstraintLayout root holding a Group, a SUIKeyboardInnerView and three
 * title views. keyBoardContainer is not looked up: it is the root itself, so it and getRoot()
 * return the same object. bind resolves the other five views by id in order and throws, naming the
 * first one that is missing. inflate only produces the root and delegates to bind.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.keyboard.SUIKeyboardInnerView;

public final class SuiKeyboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references.
   */
  @NonNull
  public final Group groupTitle;

  /**
   * Same instance as rootView; bind fills it by casting the root, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout keyBoardContainer;

  @NonNull
  public final SUIKeyboardInnerView keyBoardContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView titleRight;

  private SuiKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTitle,
      @NonNull ConstraintLayout keyBoardContainer, @NonNull SUIKeyboardInnerView keyBoardContent,
      @NonNull TextView title, @NonNull View titleBg, @NonNull TextView titleRight) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.keyBoardContainer = keyBoardContainer;
    this.keyBoardContent = keyBoardContent;
    this.title = title;
    this.titleBg = titleBg;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the keyboard to it happens just below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.sui_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The order is group_title, then the container from the root, then key_board_content, title,
    // title_bg and title_right; a break jumps to the throw with id naming the lookup that failed.
    missingId: {
      id = R.id.group_title;
      Group groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds group_title's id. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast rather than breaking out.
      ConstraintLayout keyBoardContainer = (ConstraintLayout) rootView;

      id = R.id.key_board_content;
      SUIKeyboardInnerView keyBoardContent = rootView.findViewById(id);
      if (keyBoardContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      // titleBg is typed as plain View, so any view class under title_bg is accepted.
      View titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      return new SuiKeyboardBinding((ConstraintLayout) rootView, groupTitle, keyBoardContainer,
          keyBoardContent, title, titleBg, titleRight);
    }
    // Only the first missing id reaches the message; later ids are never checked once a break has
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
