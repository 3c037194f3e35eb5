/*
 * Binds the views of the activity_media_preview_sqb layout to final fields. The inflate overloads
 * create the layout and delegate to bind. bind finds eleven child views by id, in a fixed order,
 * under the given root. If a lookup fails, bind stops at once and throws a NullPointerException
 * with that view's resource name. Otherwise it casts the root to RelativeLayout and builds the
 * binding.
 */
package com.brisatix.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.album.R;
import com.brisatix.album.ui.widget.CheckRadioView;
import com.brisatix.album.ui.widget.CheckView;
import com.brisatix.album.ui.widget.PreviewViewPager;

public final class ActivityMediaPreviewSqbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final TextView buttonApply;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView buttonCrop;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final CheckRadioView original;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final TextView originalSize;

  @NonNull
  public final PreviewViewPager pager;

  @NonNull
  public final FrameLayout topToolbar;

  @NonNull
  public final TextView tvSourceDesc;

  /**
   * Reached only from bind, once every lookup has succeeded, which is why every parameter can be
   * NonNull.
   */
  private ActivityMediaPreviewSqbBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomToolbar, @NonNull TextView buttonApply,
      @NonNull TextView buttonBack, @NonNull TextView buttonCrop, @NonNull CheckView checkView,
      @NonNull CheckRadioView original, @NonNull LinearLayout originalLayout,
      @NonNull TextView originalSize, @NonNull PreviewViewPager pager,
      @NonNull FrameLayout topToolbar, @NonNull TextView tvSourceDesc) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.buttonApply = buttonApply;
    this.buttonBack = buttonBack;
    this.buttonCrop = buttonCrop;
    this.checkView = checkView;
    this.original = original;
    this.originalLayout = originalLayout;
    this.originalSize = originalSize;
    this.pager = pager;
    this.topToolbar = topToolbar;
    this.tvSourceDesc = tvSourceDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPreviewSqbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPreviewSqbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false keeps the root detached while still taking its
    // layout params from parent. A null parent is allowed here.
    View root = inflater.inflate(R.layout.activity_media_preview_sqb, parent, false);
    // The manual attach needs a non-null parent; true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPreviewSqbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A view counts as missing if neither rootView nor any of its descendants has the id. The
    // lookups run from bottom_toolbar down to tv_source_desc and stop at the first null.
    missingId: {
      id = R.id.bottom_toolbar;
      FrameLayout bottomToolbar = rootView.findViewById(id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.button_apply;
      TextView buttonApply = rootView.findViewById(id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_back;
      TextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_crop;
      TextView buttonCrop = rootView.findViewById(id);
      if (buttonCrop == null) {
        break missingId;
      }

      id = R.id.check_view;
      CheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.original;
      CheckRadioView original = rootView.findViewById(id);
      if (original == null) {
        break missingId;
      }

      id = R.id.originalLayout;
      LinearLayout originalLayout = rootView.findViewById(id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.originalSize;
      TextView originalSize = rootView.findViewById(id);
      if (originalSize == null) {
        break missingId;
      }

      id = R.id.pager;
      PreviewViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      FrameLayout topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_source_desc;
      TextView tvSourceDesc = rootView.findViewById(id);
      if (tvSourceDesc == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all eleven lookups have passed. A root of
      // another type therefore fails with ClassCastException, not with the missing-view message.
      return new ActivityMediaPreviewSqbBinding((RelativeLayout) rootView, bottomToolbar,
          buttonApply, buttonBack, buttonCrop, checkView, original, originalLayout, originalSize,
          pager, topToolbar, tvSourceDesc);
    }
    // At this point id is the id of the failed lookup. Every earlier assignment was followed by a
    // successful check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
