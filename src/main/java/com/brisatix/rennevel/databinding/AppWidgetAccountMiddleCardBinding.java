/*
 * Binds a card layout with a FrameLayout root, two LinearLayout containers, a ListView and two
 * text views, each a public final field. Its bind looks up the same five IDs with the same view
 * types as AppWidgetAccountBigCardBinding and differs only in the layout resource that inflate
 * loads. inflate always hands the new root to bind, which either returns a fully populated binding
 * or throws naming the first missing ID.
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

public final class AppWidgetAccountMiddleCardBinding implements ViewBinding {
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

  private AppWidgetAccountMiddleCardBinding(@NonNull FrameLayout rootView,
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
  public static AppWidgetAccountMiddleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetAccountMiddleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the card root for bind; the parent, if any, only
    // supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.app_widget_account_middle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetAccountMiddleCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Checks run from ll_card_layout to tv_list_empty. For a layout that has the lists but lacks
    // tv_account_title, the exception names tv_account_title even if later IDs would also fail.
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

      // The cast to FrameLayout throws ClassCastException if the layout's root element is another
      // type.
      return new AppWidgetAccountMiddleCardBinding((FrameLayout) rootView, llCardLayout,
          llListLayout, lvAccountList, tvAccountTitle, tvListEmpty);
    }
    // An ID with no resource entry would make getResourceName throw Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
