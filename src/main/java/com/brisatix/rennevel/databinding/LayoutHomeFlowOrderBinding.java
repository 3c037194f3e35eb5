/*
 * Gives typed access to the views of the layout_home_flow_order layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up nine child views by id in a fixed
 * order and hands them, with the root cast to ConstraintLayout, to the private constructor. bind
 * throws rather than return a partial object, so every public field of a returned instance holds a
 * found view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.weltanix.ui.widget.tab.SUITabLayout;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WRecyclerView;

public final class LayoutHomeFlowOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final SUIIcon allArrow;

  @NonNull
  public final TextView allTradeTip;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView flow;

  @NonNull
  public final TextView order;

  @NonNull
  public final WRecyclerView rv;

  @NonNull
  public final SUITabLayout tab;

  @NonNull
  public final LinearLayout tabGroup;

  private LayoutHomeFlowOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull SUIIcon allArrow, @NonNull TextView allTradeTip, @NonNull View divider,
      @NonNull TextView flow, @NonNull TextView order, @NonNull WRecyclerView rv,
      @NonNull SUITabLayout tab, @NonNull LinearLayout tabGroup) {
    this.rootView = rootView;
    this.all = all;
    this.allArrow = allArrow;
    this.allTradeTip = allTradeTip;
    this.divider = divider;
    this.flow = flow;
    this.order = order;
    this.rv = rv;
    this.tab = tab;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFlowOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below. For
    // example, if all, allArrow and the next five are found but tab is absent, id is R.id.tab at
    // the break and the message names that id.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_arrow;
      SUIIcon allArrow = ViewBindings.findChildViewById(rootView, id);
      if (allArrow == null) {
        break missingId;
      }

      id = R.id.all_trade_tip;
      TextView allTradeTip = ViewBindings.findChildViewById(rootView, id);
      if (allTradeTip == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flow;
      TextView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.rv;
      WRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab;
      SUITabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_group;
      LinearLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; another root type throws
      // ClassCastException here even after all nine lookups succeeded.
      return new LayoutHomeFlowOrderBinding((ConstraintLayout) rootView, all, allArrow, allTradeTip,
          divider, flow, order, rv, tab, tabGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static LayoutHomeFlowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFlowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without attaching it; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_home_flow_order, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
