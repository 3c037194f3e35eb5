/*
 * Binds the activity_main layout, a CoordinatorLayout root holding a single FrameLayout found by
 * the contentFrame id. inflate delegates to bind, which returns the binding or throws a
 * NullPointerException naming contentFrame when that view is absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ActivityMainBinding implements ViewBinding {

	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final FrameLayout contentFrame;

	private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout contentFrame) {
		this.rootView = rootView;
		this.contentFrame = contentFrame;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes no parent and does not attach, so the root carries no layout params from a
		// container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityMainBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is not found.
		int id;
		missingId: {
			id = R.id.contentFrame;
			// This is the only lookup, so contentFrame is the only id the error path can report.
			FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
			if (contentFrame == null) {
				break missingId;
			}

			// Cast to CoordinatorLayout without a check; any other root type throws
			// ClassCastException.
			return new ActivityMainBinding((CoordinatorLayout) rootView, contentFrame);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
