/*
 * Binds the activity_base_sui layout, exposing its content frame, its nav bar and the root
 * LinearLayout itself. bind finds contentFrame and sui_navbar by id. It reuses the root for both
 * the private root field and the public rootView field.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUINavBar;
import com.brisatix.rennevel.R;

public final class ActivityBaseSuiBinding implements ViewBinding {

	/**
	 * The trailing underscore keeps this private root distinct from the public rootView field;
	 * bind gives both the same object.
	 */
	@NonNull
	private final LinearLayout rootView_;

	@NonNull
	public final FrameLayout contentFrame;

	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final SUINavBar suiNavbar;

	private ActivityBaseSuiBinding(@NonNull LinearLayout rootView_, @NonNull FrameLayout contentFrame,
			@NonNull LinearLayout rootView, @NonNull SUINavBar suiNavbar) {
		this.rootView_ = rootView_;
		this.contentFrame = contentFrame;
		this.rootView = rootView;
		this.suiNavbar = suiNavbar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView_;
	}

	@NonNull
	public static ActivityBaseSuiBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityBaseSuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_base_sui, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityBaseSuiBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is not found.
		int id;
		missingId: {
			id = R.id.contentFrame;
			FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
			if (contentFrame == null) {
				break missingId;
			}

			// The root is cast rather than found by id. A root that is not a LinearLayout
			// therefore fails here with ClassCastException, even when contentFrame was found.
			LinearLayout rootView_ = (LinearLayout) rootView;

			id = R.id.sui_navbar;
			SUINavBar suiNavbar = ViewBindings.findChildViewById(rootView, id);
			if (suiNavbar == null) {
				break missingId;
			}

			// rootView_ is passed twice: once as the root returned by getRoot and once as the
			// public rootView field.
			return new ActivityBaseSuiBinding(rootView_, contentFrame, rootView_, suiNavbar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
