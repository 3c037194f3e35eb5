/*
 * Binds the activity_cmcc_login layout to typed fields under a RelativeLayout root: a
 * LottieAnimationView, two ImageViews, a nested RelativeLayout, a WTextView and a TextView.
 * Callers either use inflate, which inflates the layout and passes its root to bind, or call bind
 * on an existing root. bind resolves the six ids one after another and returns only when all of
 * them are present. The first absent id ends the search and is reported by name in a
 * NullPointerException.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTextView;

public final class ActivityCmccLoginBinding implements ViewBinding {

	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final LottieAnimationView loadingAnimView;

	@NonNull
	public final ImageView loginLogo;

	@NonNull
	public final ImageView loginPlaceHolderImg;

	@NonNull
	public final RelativeLayout loginPlaceHolderLayout;

	@NonNull
	public final WTextView loginPlaceHolderText;

	@NonNull
	public final TextView widgetProgressContent;

	private ActivityCmccLoginBinding(@NonNull RelativeLayout rootView,
			@NonNull LottieAnimationView loadingAnimView, @NonNull ImageView loginLogo,
			@NonNull ImageView loginPlaceHolderImg, @NonNull RelativeLayout loginPlaceHolderLayout,
			@NonNull WTextView loginPlaceHolderText, @NonNull TextView widgetProgressContent) {
		this.rootView = rootView;
		this.loadingAnimView = loadingAnimView;
		this.loginLogo = loginLogo;
		this.loginPlaceHolderImg = loginPlaceHolderImg;
		this.loginPlaceHolderLayout = loginPlaceHolderLayout;
		this.loginPlaceHolderText = loginPlaceHolderText;
		this.widgetProgressContent = widgetProgressContent;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityCmccLoginBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityCmccLoginBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false gives the root the parent's layout params without
		// adding it yet; attaching happens below only when requested.
		View root = inflater.inflate(R.layout.activity_cmcc_login, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityCmccLoginBinding bind(@NonNull View rootView) {
		// Breaks out with the id of the first view that is not found.
		int id;
		missingId: {
			id = R.id.loading_anim_view;
			// findChildViewById is generic, so its result is cast to the declared type on
			// assignment. A view of another class under this id throws ClassCastException instead
			// of breaking out.
			LottieAnimationView loadingAnimView = ViewBindings.findChildViewById(rootView, id);
			if (loadingAnimView == null) {
				break missingId;
			}

			id = R.id.login_logo;
			ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
			if (loginLogo == null) {
				break missingId;
			}

			id = R.id.login_place_holder_img;
			ImageView loginPlaceHolderImg = ViewBindings.findChildViewById(rootView, id);
			if (loginPlaceHolderImg == null) {
				break missingId;
			}

			id = R.id.login_place_holder_layout;
			RelativeLayout loginPlaceHolderLayout = ViewBindings.findChildViewById(rootView, id);
			if (loginPlaceHolderLayout == null) {
				break missingId;
			}

			id = R.id.login_place_holder_text;
			WTextView loginPlaceHolderText = ViewBindings.findChildViewById(rootView, id);
			if (loginPlaceHolderText == null) {
				break missingId;
			}

			id = R.id.widget_progress_content;
			TextView widgetProgressContent = ViewBindings.findChildViewById(rootView, id);
			if (widgetProgressContent == null) {
				break missingId;
			}

			// Because construction happens only after all six checks, no binding ever exists with
			// a null field.
			return new ActivityCmccLoginBinding((RelativeLayout) rootView, loadingAnimView, loginLogo,
					loginPlaceHolderImg, loginPlaceHolderLayout, loginPlaceHolderText, widgetProgressContent);
		}
		// The name comes from the root's own resources. If login_logo was the first absent view,
		// it reads com.brisatix.rennevel:id/login_logo.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
