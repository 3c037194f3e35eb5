/*
 * Gives typed access to one guide page layout: a RelativeLayout root holding a single image view.
 * inflate creates the views and defers to bind. bind finds the image and returns an immutable
 * holder, or throws naming the id it could not find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class GuidePageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragGuidePageImg;

  private GuidePageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragGuidePageImg) {
    this.rootView = rootView;
    this.fragGuidePageImg = fragGuidePageImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is used only to build layout params. Any attaching is done by hand below, so
    // attachToRoot set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_page_fragment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frag_guide_page_img;
      ImageView fragGuidePageImg = ViewBindings.findChildViewById(rootView, id);
      if (fragGuidePageImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new GuidePageFragmentBinding((RelativeLayout) rootView, fragGuidePageImg);
    }
    // For example, if R.id.frag_guide_page_img is absent, id still holds it, and the message names
    // that resource in "<package>:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
