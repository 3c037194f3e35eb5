/*
 * Binds the account book entry layout: the root RelativeLayout, exposed again as acbSubItemLeft,
 * plus a divider, an empty-state text and a content container. It can be inflated on its own or
 * bound to a view that is already inflated, as ItemAccountBookAdapterBinding does for its included
 * content. Either way, bind finds the three children and throws a NullPointerException naming the
 * first missing one.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ItemAccountBookNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout acbSubItemLeft;

  /**
   * Held as a plain View, so a view of any type that carries this ID satisfies the lookup.
   */
  @NonNull
  public final View accountBookDetailDivider;

  @NonNull
  public final TextView accountBookItemEmpty;

  @NonNull
  public final RelativeLayout rlAccountBookDetailContent;

  /**
   * bind passes the same object as rootView and acbSubItemLeft.
   */
  private ItemAccountBookNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acbSubItemLeft, @NonNull View accountBookDetailDivider,
      @NonNull TextView accountBookItemEmpty, @NonNull RelativeLayout rlAccountBookDetailContent) {
    this.rootView = rootView;
    this.acbSubItemLeft = acbSubItemLeft;
    this.accountBookDetailDivider = accountBookDetailDivider;
    this.accountBookItemEmpty = accountBookItemEmpty;
    this.rlAccountBookDetailContent = rlAccountBookDetailContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the layout params. Attachment happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_account_book_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken by cast rather than looked up, because the field is the root itself. A root that is
      // not a RelativeLayout fails here with ClassCastException before any lookup runs.
      RelativeLayout acbSubItemLeft = (RelativeLayout) rootView;

      id = R.id.account_book_detail_divider;
      View accountBookDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountBookDetailDivider == null) {
        break missingId;
      }

      id = R.id.account_book_item_empty;
      TextView accountBookItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (accountBookItemEmpty == null) {
        break missingId;
      }

      // If the divider and empty text are present but this container is missing, id is
      // R.id.rl_account_book_detail_content when the break reaches the throw.
      id = R.id.rl_account_book_detail_content;
      RelativeLayout rlAccountBookDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountBookDetailContent == null) {
        break missingId;
      }

      return new ItemAccountBookNewBinding((RelativeLayout) rootView, acbSubItemLeft,
          accountBookDetailDivider, accountBookItemEmpty, rlAccountBookDetailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
