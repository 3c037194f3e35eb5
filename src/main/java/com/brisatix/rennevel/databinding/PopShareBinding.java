/*
 * Wraps the pop_share layout, a LinearLayout root holding three TextViews, in one object with
 * typed fields. Callers either inflate the layout through one of the inflate overloads or hand an
 * already inflated root to bind. Both paths end in bind, which looks up each child by id and fails
 * fast if any is absent, so a built instance always holds all three views.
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

public final class PopShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popShareCancel;

  @NonNull
  public final TextView popShareSession;

  @NonNull
  public final TextView popShareTimeline;

  private PopShareBinding(@NonNull LinearLayout rootView, @NonNull TextView popShareCancel,
      @NonNull TextView popShareSession, @NonNull TextView popShareTimeline) {
    this.rootView = rootView;
    this.popShareCancel = popShareCancel;
    this.popShareSession = popShareSession;
    this.popShareTimeline = popShareTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attaching is deferred, so the root gets layout
    // params suited to that parent even when it is not added. When attachToParent is true the
    // parent must not be null, or the addView below throws.
    View root = inflater.inflate(R.layout.pop_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id always holds the last one tried, so breaking out of this
    // block leaves the id of the first missing view for the error message below.
    missingId: {
      id = R.id.pop_share_cancel;
      TextView popShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (popShareCancel == null) {
        break missingId;
      }

      id = R.id.pop_share_session;
      TextView popShareSession = ViewBindings.findChildViewById(rootView, id);
      if (popShareSession == null) {
        break missingId;
      }

      id = R.id.pop_share_timeline;
      TextView popShareTimeline = ViewBindings.findChildViewById(rootView, id);
      if (popShareTimeline == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopShareBinding((LinearLayout) rootView, popShareCancel, popShareSession,
          popShareTimeline);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // <package>:id/pop_share_session, so the exception names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
