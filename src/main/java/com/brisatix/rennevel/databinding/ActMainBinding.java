/*
 * Binds the six child views of the act_main layout, whose root is a FrameLayout, to final fields
 * so callers can reach them without findViewById. Both inflate overloads inflate the layout and
 * pass its root to bind, which can also be called on a root inflated elsewhere. bind checks the
 * ids in declaration order and stops at the first one that is absent, reporting it by resource
 * name in a NullPointerException. Otherwise it returns an instance whose fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brisatix.rennevel.R;

public final class ActMainBinding implements ViewBinding {

	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final ImageView ivMasking;

	@NonNull
	public final TabLayout mainTabLayout;

	@NonNull
	public final ViewPager2 mainViewPager;

	@NonNull
	public final RelativeLayout rlMasking;

	@NonNull
	public final TextView tvJump;

	@NonNull
	public final TextView tvKnow;

	/**
	 * Only bind calls this, and only after every view has been found, so no field is ever null.
	 */
	private ActMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMasking,
			@NonNull TabLayout mainTabLayout, @NonNull ViewPager2 mainViewPager,
			@NonNull RelativeLayout rlMasking, @NonNull TextView tvJump, @NonNull TextView tvKnow) {
		this.rootView = rootView;
		this.ivMasking = ivMasking;
		this.mainTabLayout = mainTabLayout;
		this.mainViewPager = mainViewPager;
		this.rlMasking = rlMasking;
		this.tvJump = tvJump;
		this.tvKnow = tvKnow;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
		// Convenience form that passes no parent and does not attach.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates without attaching, so bind always receives the layout's own root rather than
		// the parent. If attachToParent is true, parent must be non-null or addView throws.
		View root = inflater.inflate(R.layout.act_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActMainBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is not found.
		int id;
		missingId: {
			// Setting id before each lookup keeps it pointing at the view being searched for,
			// which is the id the error path reports.
			id = R.id.iv_masking;
			ImageView ivMasking = ViewBindings.findChildViewById(rootView, id);
			if (ivMasking == null) {
				break missingId;
			}

			id = R.id.main_tab_layout;
			TabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
			if (mainTabLayout == null) {
				break missingId;
			}

			id = R.id.main_view_pager;
			ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
			if (mainViewPager == null) {
				break missingId;
			}

			id = R.id.rl_masking;
			RelativeLayout rlMasking = ViewBindings.findChildViewById(rootView, id);
			if (rlMasking == null) {
				break missingId;
			}

			id = R.id.tv_jump;
			TextView tvJump = ViewBindings.findChildViewById(rootView, id);
			if (tvJump == null) {
				break missingId;
			}

			id = R.id.tv_know;
			TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
			if (tvKnow == null) {
				break missingId;
			}

			// The root is cast, not looked up, so a root that is not a FrameLayout gives
			// ClassCastException.
			return new ActMainBinding((FrameLayout) rootView, ivMasking, mainTabLayout, mainViewPager, rlMasking,
					tvJump, tvKnow);
		}
		// Resolves the numeric id to a name such as com.brisatix.rennevel:id/tv_know for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
