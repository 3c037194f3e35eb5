/*
 * Holds typed references to the guide screen's pager, indicator row and skip text, all under a
 * RelativeLayout root. A caller can inflate the layout, optionally adding it to a parent, or hand
 * an existing root to bind. Both paths end in bind. bind resolves the three views in a fixed order
 * and throws on the first one it cannot find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brisatix.rennevel.R;

public final class GuideActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager guidePager;

  @NonNull
  public final LinearLayout llIndicatorGroup;

  @NonNull
  public final TextView tvJump;

  private GuideActivityBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager guidePager,
      @NonNull LinearLayout llIndicatorGroup, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.guidePager = guidePager;
    this.llIndicatorGroup = llIndicatorGroup;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next lines, which
    // dereference parent, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id naming the
    // view that is missing. Reaching the return means all three views were found.
    missingId: {
      id = R.id.guide_pager;
      ViewPager guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      id = R.id.ll_indicator_group;
      LinearLayout llIndicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (llIndicatorGroup == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or a ClassCastException is thrown.
      return new GuideActivityBinding((RelativeLayout) rootView, guidePager, llIndicatorGroup,
          tvJump);
    }
    // Only the first missing view is reported. If the pager is found but R.id.ll_indicator_group
    // is not, the message names the indicator group and R.id.tv_jump is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
