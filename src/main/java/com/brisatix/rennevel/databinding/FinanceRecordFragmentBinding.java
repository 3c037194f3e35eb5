/*
 * Builds a typed holder for the finance record screen, whose top element is a
 * SwipeWithRecyclerViewPullLayout holding a RadioGroup, two RadioButtons, an ImageView, a plain
 * View, a RelativeLayout, a RecyclerView and a TextView. inflate creates the layout and hands its
 * root to bind, which checks eight children in order and throws a NullPointerException naming the
 * first one it cannot find. The root is stored twice, privately as rootView for getRoot and
 * publicly as swrvpl, and both fields hold the same object.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

public final class FinanceRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeWithRecyclerViewPullLayout rootView;

  @NonNull
  public final RadioGroup financeRecordRadioGroup;

  @NonNull
  public final RadioButton financeRecordSelectDate;

  @NonNull
  public final RadioButton financeRecordSelectType;

  @NonNull
  public final ImageView ivEmptyBooks;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout rlWithdrawRecordEmpty;

  @NonNull
  public final RecyclerView rlvWithdrawRecord;

  /**
   * Public alias of the root, letting callers reach the pull layout's own methods without calling
   * getRoot.
   */
  @NonNull
  public final SwipeWithRecyclerViewPullLayout swrvpl;

  @NonNull
  public final TextView tvEmpty;

  private FinanceRecordFragmentBinding(@NonNull SwipeWithRecyclerViewPullLayout rootView,
      @NonNull RadioGroup financeRecordRadioGroup, @NonNull RadioButton financeRecordSelectDate,
      @NonNull RadioButton financeRecordSelectType, @NonNull ImageView ivEmptyBooks,
      @NonNull View lineView, @NonNull RelativeLayout rlWithdrawRecordEmpty,
      @NonNull RecyclerView rlvWithdrawRecord, @NonNull SwipeWithRecyclerViewPullLayout swrvpl,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.financeRecordRadioGroup = financeRecordRadioGroup;
    this.financeRecordSelectDate = financeRecordSelectDate;
    this.financeRecordSelectType = financeRecordSelectType;
    this.ivEmptyBooks = ivEmptyBooks;
    this.lineView = lineView;
    this.rlWithdrawRecordEmpty = rlWithdrawRecordEmpty;
    this.rlvWithdrawRecord = rlvWithdrawRecord;
    this.swrvpl = swrvpl;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public SwipeWithRecyclerViewPullLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinanceRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinanceRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params even though attachToRoot is false. The addView
    // below attaches the root only when asked, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.finance_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinanceRecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If the radio group and both buttons are found but
    // iv_empty_books is not, the break leaves id at R.id.iv_empty_books and the throw names it.
    missingId: {
      id = R.id.finance_record_radio_group;
      RadioGroup financeRecordRadioGroup = ViewBindings.findChildViewById(rootView, R.id.finance_record_radio_group);
      if (financeRecordRadioGroup == null) {
        break missingId;
      }

      id = R.id.finance_record_select_date;
      RadioButton financeRecordSelectDate = ViewBindings.findChildViewById(rootView, R.id.finance_record_select_date);
      if (financeRecordSelectDate == null) {
        break missingId;
      }

      id = R.id.finance_record_select_type;
      RadioButton financeRecordSelectType = ViewBindings.findChildViewById(rootView, R.id.finance_record_select_type);
      if (financeRecordSelectType == null) {
        break missingId;
      }

      id = R.id.iv_empty_books;
      ImageView ivEmptyBooks = ViewBindings.findChildViewById(rootView, R.id.iv_empty_books);
      if (ivEmptyBooks == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.rl_withdraw_record_empty;
      RelativeLayout rlWithdrawRecordEmpty = ViewBindings.findChildViewById(rootView, R.id.rl_withdraw_record_empty);
      if (rlWithdrawRecordEmpty == null) {
        break missingId;
      }

      id = R.id.rlv_withdraw_record;
      RecyclerView rlvWithdrawRecord = ViewBindings.findChildViewById(rootView, R.id.rlv_withdraw_record);
      if (rlvWithdrawRecord == null) {
        break missingId;
      }

      // The root view itself is the swrvpl layout.
      SwipeWithRecyclerViewPullLayout swrvpl = (SwipeWithRecyclerViewPullLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      // Argument order must match the constructor. The two RadioButtons share a type, so swapping
      // them would compile yet bind the date and type buttons crosswise.
      return new FinanceRecordFragmentBinding((SwipeWithRecyclerViewPullLayout) rootView,
          financeRecordRadioGroup, financeRecordSelectDate, financeRecordSelectType, ivEmptyBooks,
          lineView, rlWithdrawRecordEmpty, rlvWithdrawRecord, swrvpl, tvEmpty);
    }
    // getResourceName resolves the numeric id against the root's resources to give the full
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
