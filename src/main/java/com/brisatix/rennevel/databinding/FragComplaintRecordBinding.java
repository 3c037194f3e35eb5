/*
 * Binds the frag_complaint_record layout to typed fields: a SwipeWithRecyclerViewPullLayout, a
 * RecyclerView and a TextView. inflate inflates the layout and passes its root to bind. bind looks
 * up the three children in a fixed order and constructs the binding only when all are found. The
 * first missing child ends the lookups and is reported by its resource name in a
 * NullPointerException, so a returned instance never has a null field.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

public final class FragComplaintRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the RelativeLayout that bind casts the root
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeWithRecyclerViewPullLayout incRefreshLayout;

  @NonNull
  public final RecyclerView rvFeedback;

  @NonNull
  public final TextView tvInfoEmpty;

  private FragComplaintRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeWithRecyclerViewPullLayout incRefreshLayout, @NonNull RecyclerView rvFeedback,
      @NonNull TextView tvInfoEmpty) {
    this.rootView = rootView;
    this.incRefreshLayout = incRefreshLayout;
    this.rvFeedback = rvFeedback;
    this.tvInfoEmpty = tvInfoEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragComplaintRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragComplaintRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; the view is added
    // to parent separately, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_complaint_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragComplaintRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every lookup one exit: a failed lookup breaks out past the
    // constructor to the throw, with id still holding that lookup's id.
    missingId: {
      id = R.id.inc_refresh_layout;
      SwipeWithRecyclerViewPullLayout incRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (incRefreshLayout == null) {
        break missingId;
      }

      // Lookups run in this order, so if rv_feedback and tv_info_empty are both absent, only
      // rv_feedback is reported.
      id = R.id.rv_feedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_info_empty;
      TextView tvInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoEmpty == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException even when
      // every child was found.
      return new FragComplaintRecordBinding((RelativeLayout) rootView, incRefreshLayout, rvFeedback,
          tvInfoEmpty);
    }
    // getResourceName gives the package:type/entry form; if inc_refresh_layout is missing, for
    // example, the message ends with id/inc_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
