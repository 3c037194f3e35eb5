/*
 * Wraps the activity_account_book_adapter_load_more layout, whose root is a LinearLayout, and
 * exposes its progress bar and two text views as final fields. inflate inflates the layout and
 * delegates to bind. bind looks up the three ids in order and either builds the binding or throws
 * a NullPointerException naming the first id it could not find. Instances cannot be built any
 * other way, because the constructor is private.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ActivityAccountBookAdapterLoadMoreBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ProgressBar accountBookAdapterLoadMoreLoading;

	@NonNull
	public final TextView accountBookAdapterLoadMoreReload;

	@NonNull
	public final TextView accountBookAdapterLoadMoreText;

	/**
	 * Receives views that bind has already checked for null.
	 */
	private ActivityAccountBookAdapterLoadMoreBinding(@NonNull LinearLayout rootView,
			@NonNull ProgressBar accountBookAdapterLoadMoreLoading,
			@NonNull TextView accountBookAdapterLoadMoreReload,
			@NonNull TextView accountBookAdapterLoadMoreText) {
		this.rootView = rootView;
		this.accountBookAdapterLoadMoreLoading = accountBookAdapterLoadMoreLoading;
		this.accountBookAdapterLoadMoreReload = accountBookAdapterLoadMoreReload;
		this.accountBookAdapterLoadMoreText = accountBookAdapterLoadMoreText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityAccountBookAdapterLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityAccountBookAdapterLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The third argument is false even when a parent is given. The parent only supplies layout
		// params, and the addView below does the attaching, so the returned root is always the
		// inflated view itself.
		View root = inflater.inflate(R.layout.activity_account_book_adapter_load_more, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityAccountBookAdapterLoadMoreBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is not found.
		int id;
		missingId: {
			// The three lookups run in a fixed order. If both the reload and text views were
			// absent, only the reload id is reported, because the first break wins.
			id = R.id.account_book_adapter_load_more_loading;
			ProgressBar accountBookAdapterLoadMoreLoading = ViewBindings.findChildViewById(rootView, id);
			if (accountBookAdapterLoadMoreLoading == null) {
				break missingId;
			}

			id = R.id.account_book_adapter_load_more_reload;
			TextView accountBookAdapterLoadMoreReload = ViewBindings.findChildViewById(rootView, id);
			if (accountBookAdapterLoadMoreReload == null) {
				break missingId;
			}

			id = R.id.account_book_adapter_load_more_text;
			TextView accountBookAdapterLoadMoreText = ViewBindings.findChildViewById(rootView, id);
			if (accountBookAdapterLoadMoreText == null) {
				break missingId;
			}

			return new ActivityAccountBookAdapterLoadMoreBinding((LinearLayout) rootView,
					accountBookAdapterLoadMoreLoading, accountBookAdapterLoadMoreReload, accountBookAdapterLoadMoreText);
		}
		// getResourceName yields the package:id/name form used in the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
