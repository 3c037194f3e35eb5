/*
 * Binds an account book list item that nests a second layout. It holds the root RelativeLayout, a
 * text view, and an included view wrapped in an ItemAccountBookNewBinding. bind resolves the
 * included view by ID, hands its contents to that class's bind, and then looks up the text view. A
 * missing view at either level ends in a NullPointerException naming it.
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

public final class ItemAccountBookAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout acbSubItemLeft;

  /**
   * A nested binding rather than a view; its getRoot is the included view found under
   * R.id.inc_content.
   */
  @NonNull
  public final ItemAccountBookNewBinding incContent;

  @NonNull
  public final TextView mainHomeOtherNoBook;

  private ItemAccountBookAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acbSubItemLeft, @NonNull ItemAccountBookNewBinding incContent,
      @NonNull TextView mainHomeOtherNoBook) {
    this.rootView = rootView;
    this.acbSubItemLeft = acbSubItemLeft;
    this.incContent = incContent;
    this.mainHomeOtherNoBook = mainHomeOtherNoBook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBookAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBookAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_book_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBookAdapterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as acbSubItemLeft and is taken by cast with no lookup. It is a different
      // view from incContent.acbSubItemLeft, which is the included layout's root.
      RelativeLayout acbSubItemLeft = (RelativeLayout) rootView;

      id = R.id.inc_content;
      View incContent = ViewBindings.findChildViewById(rootView, id);
      if (incContent == null) {
        break missingId;
      }
      // Runs before the text view lookup. A view missing inside the included layout is therefore
      // reported by the nested bind under its own ID, even if main_home_other_no_book is also
      // absent.
      ItemAccountBookNewBinding binding_incContent = ItemAccountBookNewBinding.bind(incContent);

      id = R.id.main_home_other_no_book;
      TextView mainHomeOtherNoBook = ViewBindings.findChildViewById(rootView, id);
      if (mainHomeOtherNoBook == null) {
        break missingId;
      }

      return new ItemAccountBookAdapterBinding((RelativeLayout) rootView, acbSubItemLeft,
          binding_incContent, mainHomeOtherNoBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
