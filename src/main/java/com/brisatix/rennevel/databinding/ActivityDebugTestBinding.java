/*
 * Binds the activity_debug_test layout, a ConstraintLayout root with two Buttons. inflate inflates
 * the layout and calls bind. bind finds btn_add and then btn_check, and throws a
 * NullPointerException naming the first of them that is absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ActivityDebugTestBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final Button btnAdd;

	@NonNull
	public final Button btnCheck;

	private ActivityDebugTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
			@NonNull Button btnCheck) {
		this.rootView = rootView;
		this.btnAdd = btnAdd;
		this.btnCheck = btnCheck;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityDebugTestBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityDebugTestBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Never attaches during inflation. When attachToParent is true, parent must be non-null
		// for addView to succeed.
		View root = inflater.inflate(R.layout.activity_debug_test, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityDebugTestBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is not found.
		int id;
		missingId: {
			// btn_add is checked first, so if both buttons are absent the error names btn_add.
			id = R.id.btn_add;
			Button btnAdd = ViewBindings.findChildViewById(rootView, id);
			if (btnAdd == null) {
				break missingId;
			}

			id = R.id.btn_check;
			Button btnCheck = ViewBindings.findChildViewById(rootView, id);
			if (btnCheck == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout fails this cast with ClassCastException.
			return new ActivityDebugTestBinding((ConstraintLayout) rootView, btnAdd, btnCheck);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
