/*
 * Holds typed references to the views of the account_book_sort_result_fragment layout, whose root
 * is a RelativeLayout. Callers get an instance from either inflate overload, which inflates the
 * layout and hands the root to bind, or by calling bind on a root inflated elsewhere. bind
 * resolves twelve child ids in a fixed order and wraps the first one, the filter view, in its own
 * nested binding. It then either returns an instance with every field set or throws. All fields
 * are final and are set once in the private constructor.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIButton;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.marquee.MarqueeView;

public final class AccountBookSortResultFragmentBinding implements ViewBinding {

	/**
	 * The layout's top-level view, cast in bind rather than looked up by id; callers reach it only
	 * through getRoot.
	 */
	@NonNull
	private final RelativeLayout rootView;

	/**
	 * A nested binding over the included filter view rather than the raw View, so that view's own
	 * children are reached through this object.
	 */
	@NonNull
	public final AccountBookSortFilterBinding accountBookSortFilter;

	@NonNull
	public final SUIButton btnRefreshLoad;

	@NonNull
	public final FrameLayout flBgWhite;

	@NonNull
	public final ImageView ivEmpty;

	@NonNull
	public final MarqueeView marquee;

	@NonNull
	public final WRefreshLayout refreshLayout;

	@NonNull
	public final RelativeLayout rlEmpty;

	@NonNull
	public final RelativeLayout rlTime;

	@NonNull
	public final RecyclerView rv;

	@NonNull
	public final TextView tvEmpty;

	@NonNull
	public final TextView tvTime1;

	@NonNull
	public final TextView tvTime2;

	/**
	 * Private so that every instance comes from bind, which has already checked each argument for
	 * null before construction.
	 */
	private AccountBookSortResultFragmentBinding(@NonNull RelativeLayout rootView,
			@NonNull AccountBookSortFilterBinding accountBookSortFilter, @NonNull SUIButton btnRefreshLoad,
			@NonNull FrameLayout flBgWhite, @NonNull ImageView ivEmpty, @NonNull MarqueeView marquee,
			@NonNull WRefreshLayout refreshLayout, @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlTime,
			@NonNull RecyclerView rv, @NonNull TextView tvEmpty, @NonNull TextView tvTime1,
			@NonNull TextView tvTime2) {
		this.rootView = rootView;
		this.accountBookSortFilter = accountBookSortFilter;
		this.btnRefreshLoad = btnRefreshLoad;
		this.flBgWhite = flBgWhite;
		this.ivEmpty = ivEmpty;
		this.marquee = marquee;
		this.refreshLayout = refreshLayout;
		this.rlEmpty = rlEmpty;
		this.rlTime = rlTime;
		this.rv = rv;
		this.tvEmpty = tvEmpty;
		this.tvTime1 = tvTime1;
		this.tvTime2 = tvTime2;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AccountBookSortResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root gets no layout params from a container and is not
		// attached anywhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AccountBookSortResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here. Passing parent still lets the inflater build layout
		// params for the root, and attaching is done by hand below. Calling this with
		// attachToParent true and a null parent throws NullPointerException at addView.
		View root = inflater.inflate(R.layout.account_book_sort_result_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AccountBookSortResultFragmentBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is not found.
		int id;
		missingId: {
			// Each lookup writes id before searching, so when a break happens id still holds the
			// view that was not found.
			id = R.id.account_book_sort_filter;
			View accountBookSortFilter = ViewBindings.findChildViewById(rootView, id);
			if (accountBookSortFilter == null) {
				break missingId;
			}
			// Wraps the found view in its own binding before the remaining lookups run.
			AccountBookSortFilterBinding binding_accountBookSortFilter = AccountBookSortFilterBinding.bind(accountBookSortFilter);

			id = R.id.btn_refresh_load;
			SUIButton btnRefreshLoad = ViewBindings.findChildViewById(rootView, id);
			if (btnRefreshLoad == null) {
				break missingId;
			}

			id = R.id.fl_bg_white;
			FrameLayout flBgWhite = ViewBindings.findChildViewById(rootView, id);
			if (flBgWhite == null) {
				break missingId;
			}

			id = R.id.iv_empty;
			ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
			if (ivEmpty == null) {
				break missingId;
			}

			id = R.id.marquee;
			MarqueeView marquee = ViewBindings.findChildViewById(rootView, id);
			if (marquee == null) {
				break missingId;
			}

			id = R.id.refresh_layout;
			WRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			id = R.id.rl_empty;
			RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
			if (rlEmpty == null) {
				break missingId;
			}

			id = R.id.rl_time;
			RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
			if (rlTime == null) {
				break missingId;
			}

			id = R.id.rv;
			RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
			if (rv == null) {
				break missingId;
			}

			id = R.id.tv_empty;
			TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
			if (tvEmpty == null) {
				break missingId;
			}

			id = R.id.tv_time1;
			TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
			if (tvTime1 == null) {
				break missingId;
			}

			id = R.id.tv_time2;
			TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
			if (tvTime2 == null) {
				break missingId;
			}

			// Reached only when all twelve lookups succeed. The cast throws ClassCastException if
			// the given root is not a RelativeLayout, because bind does not check the root's type.
			return new AccountBookSortResultFragmentBinding((RelativeLayout) rootView, binding_accountBookSortFilter,
					btnRefreshLoad, flBgWhite, ivEmpty, marquee, refreshLayout, rlEmpty, rlTime, rv, tvEmpty, tvTime1,
					tvTime2);
		}
		// Turns the numeric id into its full resource name so the message names the layout entry.
		// For example, if tv_time2 was the first absent view, the message ends with
		// com.brisatix.rennevel:id/tv_time2. getResourceName throws Resources.NotFoundException if
		// these resources do not know the id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
