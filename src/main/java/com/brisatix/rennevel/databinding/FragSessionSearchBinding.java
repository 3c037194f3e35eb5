/*
 * Builds the view binding for frag_session_search, whose root is a RelativeLayout. It holds eight
 * child views found by id. The inflate overloads only produce the root view and delegate to bind.
 * bind checks each id in turn and throws on the first view it cannot find, so a returned binding
 * never holds a null field.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.brisatix.ui.widget.WSearchView;

public final class FragSessionSearchBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot returns this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchRecord;

  @NonNull
  public final RecyclerView rvSession;

  @NonNull
  public final TagFlowLayout searchRecord;

  @NonNull
  public final WSearchView sessionSearch;

  @NonNull
  public final ImageView sessionSearchClear;

  @NonNull
  public final TextView tvCancel;

  /**
   * Stores the references bind found, in bind's call order. The two LinearLayout parameters sit
   * next to each other, so swapping them would still compile.
   */
  private FragSessionSearchBinding(@NonNull RelativeLayout rootView, @NonNull View dividerLine,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearchRecord,
      @NonNull RecyclerView rvSession, @NonNull TagFlowLayout searchRecord,
      @NonNull WSearchView sessionSearch, @NonNull ImageView sessionSearchClear,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.llSearch = llSearch;
    this.llSearchRecord = llSearchRecord;
    this.rvSession = rvSession;
    this.searchRecord = searchRecord;
    this.sessionSearch = sessionSearch;
    this.sessionSearchClear = sessionSearchClear;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSessionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSessionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.frag_session_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSessionSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block with id naming the failed lookup, and control falls to the throw
    // below.
    missingId: {
      id = R.id.divider_line;
      // Declared as plain View, so any view class under divider_line is accepted; the typed
      // lookups after it fail with ClassCastException on a class mismatch.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_record;
      LinearLayout llSearchRecord = ViewBindings.findChildViewById(rootView, id);
      if (llSearchRecord == null) {
        break missingId;
      }

      id = R.id.rv_session;
      RecyclerView rvSession = ViewBindings.findChildViewById(rootView, id);
      if (rvSession == null) {
        break missingId;
      }

      id = R.id.search_record;
      // If this lookup fails, id is R.id.search_record, and session_search through tv_cancel are
      // not checked.
      TagFlowLayout searchRecord = ViewBindings.findChildViewById(rootView, id);
      if (searchRecord == null) {
        break missingId;
      }

      id = R.id.session_search;
      WSearchView sessionSearch = ViewBindings.findChildViewById(rootView, id);
      if (sessionSearch == null) {
        break missingId;
      }

      id = R.id.session_search_clear;
      ImageView sessionSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (sessionSearchClear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // All eight lookups have succeeded by this point; a root of any class other than
      // RelativeLayout still throws ClassCastException here.
      return new FragSessionSearchBinding((RelativeLayout) rootView, dividerLine, llSearch,
          llSearchRecord, rvSession, searchRecord, sessionSearch, sessionSearchClear, tvCancel);
    }
    // Converts the int id to its package:id/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
