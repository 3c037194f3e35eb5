/*
 * Turns the service_notice_adapter layout into a typed holder. inflate builds the view tree,
 * optionally adds it to a parent and passes the root to bind. bind finds eight required child
 * views by ID and keeps them with the RelativeLayout root. Callers then read the public final
 * fields instead of searching the tree, and getRoot returns that root.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;

public final class ServiceNoticeAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivNoticeMore;

  @NonNull
  public final ImageView ivNoticeNew;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeMore;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvNoticeTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it
   * actually found.
   */
  private ServiceNoticeAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNotice,
      @NonNull ImageView ivNoticeMore, @NonNull ImageView ivNoticeNew, @NonNull Space space,
      @NonNull TextView tvNotice, @NonNull TextView tvNoticeMore, @NonNull TextView tvNoticeTime,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.ivNoticeMore = ivNoticeMore;
    this.ivNoticeNew = ivNoticeNew;
    this.space = space;
    this.tvNotice = tvNotice;
    this.tvNoticeMore = tvNoticeMore;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceNoticeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceNoticeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. parent only supplies layout
    // parameters, and the add is done by hand so that bind gets the inflated root rather than the
    // parent that inflate would return after attaching.
    View root = inflater.inflate(R.layout.service_notice_adapter, parent, false);
    // A true attachToParent needs a non-null parent. The add happens before bind, so a failed bind
    // leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceNoticeAdapterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception below.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
    // view. For example, if iv_notice and iv_notice_more exist but iv_notice_new does not, the
    // third check breaks, the five views after it are never searched, and the message names
    // iv_notice_new.
    missingId: {
      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_notice_more;
      ImageView ivNoticeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeMore == null) {
        break missingId;
      }

      id = R.id.iv_notice_new;
      ImageView ivNoticeNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeNew == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_more;
      TextView tvNoticeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMore == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ServiceNoticeAdapterBinding((RelativeLayout) rootView, ivNotice, ivNoticeMore,
          ivNoticeNew, space, tvNotice, tvNoticeMore, tvNoticeTime, tvNoticeTitle);
    }
    // getResourceName gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
