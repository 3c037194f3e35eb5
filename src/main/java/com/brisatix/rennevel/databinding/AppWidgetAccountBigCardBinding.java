/*
 * Binds a card layout with a FrameLayout root holding two LinearLayout containers, a ListView and
 * two text views, each as a public final field. inflate turns the layout resource into a view
 * tree, and bind fills the fields by ID lookup, throwing if any of the five is absent.
 * AppWidgetAccountMiddleCardBinding looks up the same five IDs with the same types and differs
 * only in the layout it inflates.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class AppWidgetAccountBigCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCardLayout;

  @NonNull
  public final LinearLayout llListLayout;

  @NonNull
  public final ListView lvAccountList;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvListEmpty;

  private AppWidgetAccountBigCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCardLayout, @NonNull LinearLayout llListLayout,
      @NonNull ListView lvAccountList, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvListEmpty) {
    this.rootView = rootView;
    this.llCardLayout = llCardLayout;
    this.llListLayout = llListLayout;
    this.lvAccountList = lvAccountList;
    this.tvAccountTitle = tvAccountTitle;
    this.tvListEmpty = tvListEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetAccountBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied against any container
    // and the caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetAccountBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this card's root, not the parent, for bind
    // to search.
    View root = inflater.inflate(R.layout.app_widget_account_big_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetAccountBigCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // The five IDs are tried in the listed order; if lv_account_list and tv_list_empty are both
    // missing, only lv_account_list is named in the exception.
    missingId: {
      id = R.id.ll_card_layout;
      LinearLayout llCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_list_layout;
      LinearLayout llListLayout = ViewBindings.findChildViewById(rootView, id);
      if (llListLayout == null) {
        break missingId;
      }

      id = R.id.lv_account_list;
      ListView lvAccountList = ViewBindings.findChildViewById(rootView, id);
      if (lvAccountList == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_list_empty;
      TextView tvListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListEmpty == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException even
      // after all children were found.
      return new AppWidgetAccountBigCardBinding((FrameLayout) rootView, llCardLayout, llListLayout,
          lvAccountList, tvAccountTitle, tvListEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
