/*
 * Binds the views of the account_book_new_fragment layout to typed fields, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id in a fixed order and wraps the three included
 * views in their own binding classes. A binding is created only when every lookup succeeds;
 * otherwise bind throws at the first id that is missing. The instance holds no other state, and
 * each field points into the same view tree that getRoot returns.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIEmptyLayout;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.marquee.MarqueeView;
import com.brisatix.ui.qmui.widget.section.QMUIStickySectionLayout;

public final class AccountBookNewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncNoInternetErrorBinding accountBookError;

  @NonNull
  public final WRefreshLayout accountBookRefreshLayout;

  @NonNull
  public final AccountBookSortFilterBinding accountBookSortFilter;

  @NonNull
  public final AppCompatImageView accountBookToTop;

  /**
   * This is the same object as the root, because bind assigns the cast rootView here instead of
   * searching for a child.
   */
  @NonNull
  public final FrameLayout flAccountbook;

  @NonNull
  public final FrameLayout flAccountbookOrder;

  @NonNull
  public final SUIEmptyLayout layoutEmptyPermissionAccountBook;

  /**
   * Holds the binding object made from the view with id ll_top_content, not the view itself.
   */
  @NonNull
  public final MarqueeLayoutBinding llTopContent;

  @NonNull
  public final MarqueeView marquee;

  @NonNull
  public final RelativeLayout rlAccountbookNew;

  @NonNull
  public final QMUIStickySectionLayout sectionLayout;

  @NonNull
  public final TextView tvNewTrade;

  /**
   * Only bind calls this constructor, after every reference has been checked for null.
   */
  private AccountBookNewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull IncNoInternetErrorBinding accountBookError,
      @NonNull WRefreshLayout accountBookRefreshLayout,
      @NonNull AccountBookSortFilterBinding accountBookSortFilter,
      @NonNull AppCompatImageView accountBookToTop, @NonNull FrameLayout flAccountbook,
      @NonNull FrameLayout flAccountbookOrder,
      @NonNull SUIEmptyLayout layoutEmptyPermissionAccountBook,
      @NonNull MarqueeLayoutBinding llTopContent, @NonNull MarqueeView marquee,
      @NonNull RelativeLayout rlAccountbookNew, @NonNull QMUIStickySectionLayout sectionLayout,
      @NonNull TextView tvNewTrade) {
    this.rootView = rootView;
    this.accountBookError = accountBookError;
    this.accountBookRefreshLayout = accountBookRefreshLayout;
    this.accountBookSortFilter = accountBookSortFilter;
    this.accountBookToTop = accountBookToTop;
    this.flAccountbook = flAccountbook;
    this.flAccountbookOrder = flAccountbookOrder;
    this.layoutEmptyPermissionAccountBook = layoutEmptyPermissionAccountBook;
    this.llTopContent = llTopContent;
    this.marquee = marquee;
    this.rlAccountbookNew = rlAccountbookNew;
    this.sectionLayout = sectionLayout;
    this.tvNewTrade = tvNewTrade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBookNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, so parent only supplies layout parameters; the root is
   * added afterwards when asked, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AccountBookNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_book_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBookNewFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.account_book_error;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      View accountBookError = ViewBindings.findChildViewById(rootView, id);
      if (accountBookError == null) {
        break missingId;
      }
      IncNoInternetErrorBinding binding_accountBookError = IncNoInternetErrorBinding.bind(accountBookError);

      id = R.id.account_book_refresh_layout;
      WRefreshLayout accountBookRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountBookRefreshLayout == null) {
        break missingId;
      }

      id = R.id.account_book_sort_filter;
      View accountBookSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (accountBookSortFilter == null) {
        break missingId;
      }
      // AccountBookSortFilterBinding.bind checks iv_filter, iv_sort, ll_filter, ll_sort and
      // ll_sort_filter under this view and throws its own exception for the first one missing,
      // before account_book_to_top is ever looked up.
      AccountBookSortFilterBinding binding_accountBookSortFilter = AccountBookSortFilterBinding.bind(accountBookSortFilter);

      id = R.id.account_book_to_top;
      AppCompatImageView accountBookToTop = ViewBindings.findChildViewById(rootView, id);
      if (accountBookToTop == null) {
        break missingId;
      }

      // This field is filled from the root with no lookup and no id check; the cast throws
      // ClassCastException if the inflated root is not a FrameLayout.
      FrameLayout flAccountbook = (FrameLayout) rootView;

      id = R.id.fl_accountbook_order;
      FrameLayout flAccountbookOrder = ViewBindings.findChildViewById(rootView, id);
      if (flAccountbookOrder == null) {
        break missingId;
      }

      id = R.id.layout_empty_permission_account_book;
      SUIEmptyLayout layoutEmptyPermissionAccountBook = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyPermissionAccountBook == null) {
        break missingId;
      }

      id = R.id.ll_top_content;
      View llTopContent = ViewBindings.findChildViewById(rootView, id);
      if (llTopContent == null) {
        break missingId;
      }
      MarqueeLayoutBinding binding_llTopContent = MarqueeLayoutBinding.bind(llTopContent);

      id = R.id.marquee;
      MarqueeView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.rl_accountbook_new;
      RelativeLayout rlAccountbookNew = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountbookNew == null) {
        break missingId;
      }

      id = R.id.section_layout;
      QMUIStickySectionLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.tv_new_trade;
      TextView tvNewTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTrade == null) {
        break missingId;
      }

      // This point is reached only when all eleven lookups have succeeded, so every constructor
      // argument is non-null.
      return new AccountBookNewFragmentBinding((FrameLayout) rootView, binding_accountBookError,
          accountBookRefreshLayout, binding_accountBookSortFilter, accountBookToTop, flAccountbook,
          flAccountbookOrder, layoutEmptyPermissionAccountBook, binding_llTopContent, marquee,
          rlAccountbookNew, sectionLayout, tvNewTrade);
    }
    // id still holds the last id tried. For example, a missing marquee leaves id at R.id.marquee
    // after the seven earlier lookups have passed, and the message ends with that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
