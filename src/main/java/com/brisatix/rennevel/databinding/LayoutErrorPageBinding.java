/*
 * Holds typed references to the views of layout_error_page. The inflate overloads build the view
 * tree and pass its root to bind, which looks up each required child by id and builds the holder.
 * The first child it cannot find ends the lookups and is named in a NullPointerException, so a
 * layout that drops or renames a child fails at bind time.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LayoutErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefreshLoad;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout rlErrorPage;

  @NonNull
  public final TextView tvErrorPageTip;

  private LayoutErrorPageBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefreshLoad,
                                 @NonNull ImageView iv, @NonNull LinearLayout rlErrorPage,
                                 @NonNull TextView tvErrorPageTip) {
    this.rootView = rootView;
    this.btnRefreshLoad = btnRefreshLoad;
    this.iv = iv;
    this.rlErrorPage = rlErrorPage;
    this.tvErrorPageTip = tvErrorPageTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // the parent, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_error_page, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; the one-argument inflate passes null
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorPageBinding bind(@NonNull View rootView) {
    // Remembers the last looked-up id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_refresh_load;
      Button btnRefreshLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshLoad == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup, so rlErrorPage and getRoot() are the same
      // view.
      LinearLayout rlErrorPage = (LinearLayout) rootView;

      id = R.id.tv_error_page_tip;
      TextView tvErrorPageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPageTip == null) {
        break missingId;
      }

      return new LayoutErrorPageBinding((LinearLayout) rootView, btnRefreshLoad, iv, rlErrorPage,
          tvErrorPageTip);
    }
    // id still holds the failed lookup, for example R.id.iv when the button was found but the
    // image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
