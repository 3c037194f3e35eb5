/*
 * Wraps the inc_notice layout, a RelativeLayout holding two ImageViews and a TextView that bind
 * locates by id. inflate creates the tree and passes its root to bind. bind either returns a
 * binding with all three views set or throws, naming the first view it could not find.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class IncNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView incNoticeRightArrow;

  @NonNull
  public final TextView incNoticeText;

  @NonNull
  public final ImageView incNoticeTrumpet;

  private IncNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView incNoticeRightArrow, @NonNull TextView incNoticeText,
      @NonNull ImageView incNoticeTrumpet) {
    this.rootView = rootView;
    this.incNoticeRightArrow = incNoticeRightArrow;
    this.incNoticeText = incNoticeText;
    this.incNoticeTrumpet = incNoticeTrumpet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.inc_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order matters only for the error: if both the right arrow and the text were absent,
      // the message would name inc_notice_right_arrow, because it is checked first.
      id = R.id.inc_notice_right_arrow;
      ImageView incNoticeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (incNoticeRightArrow == null) {
        break missingId;
      }

      id = R.id.inc_notice_text;
      TextView incNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (incNoticeText == null) {
        break missingId;
      }

      id = R.id.inc_notice_trumpet;
      ImageView incNoticeTrumpet = ViewBindings.findChildViewById(rootView, id);
      if (incNoticeTrumpet == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new IncNoticeBinding((RelativeLayout) rootView, incNoticeRightArrow, incNoticeText,
          incNoticeTrumpet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
