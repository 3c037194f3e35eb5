/*
 * Exposes the bankcard_list_fragment layout, whose root is a SwipeWithRecyclerViewPullLayout,
 * through typed fields. inflate builds the view tree and hands it to bind. bind finds the
 * RelativeLayout and RecyclerView children by ID and, before any instance exists, throws with the
 * name of the first one that is absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

public final class BankcardListFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeWithRecyclerViewPullLayout rootView;

  @NonNull
  public final RelativeLayout rlBankcardList;

  @NonNull
  public final RecyclerView rvBankcardList;

  /**
   * Refers to the same view as rootView; bind sets both from the one root it was given.
   */
  @NonNull
  public final SwipeWithRecyclerViewPullLayout srlBankcardList;

  private BankcardListFragmentBinding(@NonNull SwipeWithRecyclerViewPullLayout rootView,
      @NonNull RelativeLayout rlBankcardList, @NonNull RecyclerView rvBankcardList,
      @NonNull SwipeWithRecyclerViewPullLayout srlBankcardList) {
    this.rootView = rootView;
    this.rlBankcardList = rlBankcardList;
    this.rvBankcardList = rvBankcardList;
    this.srlBankcardList = srlBankcardList;
  }

  @Override
  @NonNull
  public SwipeWithRecyclerViewPullLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankcardListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankcardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for its layout params but not attached, so the
    // value passed to bind is the layout's own root. With attachToParent true, the parent must not
    // be null.
    View root = inflater.inflate(R.layout.bankcard_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankcardListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_bankcard_list;
      RelativeLayout rlBankcardList = ViewBindings.findChildViewById(rootView, id);
      if (rlBankcardList == null) {
        break missingId;
      }

      id = R.id.rv_bankcard_list;
      RecyclerView rvBankcardList = ViewBindings.findChildViewById(rootView, id);
      if (rvBankcardList == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup is done; a root of any other type throws
      // ClassCastException.
      SwipeWithRecyclerViewPullLayout srlBankcardList = (SwipeWithRecyclerViewPullLayout) rootView;

      return new BankcardListFragmentBinding((SwipeWithRecyclerViewPullLayout) rootView,
          rlBankcardList, rvBankcardList, srlBankcardList);
    }
    // id holds the ID of whichever lookup broke out: rl_bankcard_list if the first one failed,
    // otherwise rv_bankcard_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
