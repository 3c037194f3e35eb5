/*
 * Binds the im_new_message_tip_layout layout: a LinearLayout root that is also exposed as the tip
 * layout, containing a HeadImageView and a TextView. The inflate overloads build the tree and pass
 * it to bind, which checks the image view, takes the root by cast, then checks the text view. A
 * missing child aborts with a NullPointerException naming its resource, so a returned instance has
 * every field set.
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
import com.brisatix.rennevel.im.uikit.imageview.HeadImageView;

public final class ImNewMessageTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView newMessageTipHeadImageView;

  @NonNull
  public final LinearLayout newMessageTipLayout;

  @NonNull
  public final TextView newMessageTipTextView;

  /**
   * When built by bind, rootView and newMessageTipLayout are the same object.
   */
  private ImNewMessageTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HeadImageView newMessageTipHeadImageView,
      @NonNull LinearLayout newMessageTipLayout, @NonNull TextView newMessageTipTextView) {
    this.rootView = rootView;
    this.newMessageTipHeadImageView = newMessageTipHeadImageView;
    this.newMessageTipLayout = newMessageTipLayout;
    this.newMessageTipTextView = newMessageTipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImNewMessageTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImNewMessageTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attachment is deferred to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.im_new_message_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImNewMessageTipLayoutBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup out of the labeled block so the error path can name the
    // view that failed.
    int id;
    missingId: {
      id = R.id.new_message_tip_head_image_view;
      HeadImageView newMessageTipHeadImageView = ViewBindings.findChildViewById(rootView, id);
      if (newMessageTipHeadImageView == null) {
        break missingId;
      }

      // The tip layout is the root itself, so it is cast rather than looked up; this step leaves
      // id unchanged, so a later failure still reports the text view's ID.
      LinearLayout newMessageTipLayout = (LinearLayout) rootView;

      id = R.id.new_message_tip_text_view;
      TextView newMessageTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (newMessageTipTextView == null) {
        break missingId;
      }

      return new ImNewMessageTipLayoutBinding((LinearLayout) rootView,
          newMessageTipHeadImageView, newMessageTipLayout, newMessageTipTextView);
    }
    // Reached after a failed lookup of either the head image or the text view, with id naming
    // whichever one broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
