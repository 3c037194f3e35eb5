/*
 * Loading overlay that shows a frame animation and is driven through the LoadingView calls. All
 * constructors funnel into the three-argument one, which stores the context before initView
 * inflates the layout and sets the cached AnimationDrawable as the image background. showLoading
 * and hideLoading toggle visibility and, while autoAnim is true, start or stop that same drawable.
 */
package com.brisatix.rennevel.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;

import app.ui.loading.LoadingView;

public class WLoaddingView extends FrameLayout implements LoadingView {
	/**
	 * When false, showing or hiding leaves the animation as it is, so callers drive it with
	 * startAnim and stopAnim.
	 */
	public boolean autoAnim = true;
	public Context context;
	public ImageView imageView;
	public AnimationDrawable animationDrawable;
	
	public WLoaddingView(@NonNull Context context) {
		this(context, null);
	}
	
	public WLoaddingView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public WLoaddingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Must be set before initView, which uses this field to inflate and to load the drawable.
		this.context = context;
		initView();
	}
	
	public final void initView() {
		View view = FrameLayout.inflate(context, R.layout.loadding_view, null);
		imageView = view.findViewById(R.id.iv_loadding);
		imageView.setBackground(getAnimationDrawable());
		addView(view);
	}
	
	private AnimationDrawable getAnimationDrawable() {
		// Loaded once and reused, so startAnim and stopAnim act on the drawable set as the
		// background rather than on a fresh copy.
		if (animationDrawable == null) {
			animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.loadding);
		}
		return animationDrawable;
	}
	
	public void startAnim() {
		getAnimationDrawable().start();
	}
	
	public void stopAnim() {
		getAnimationDrawable().stop();
	}
	
	@Override
	public void showMessage(String message) {
		// The message is ignored; this only shows the overlay.
		showLoading();
	}
	
	@Override
	public void hideLoading() {
		if (getVisibility() != View.GONE) {
			setVisibility(GONE);
		}
		if (autoAnim) {
			stopAnim();
		}
	}
	
	public void setAutoAnim(boolean autoAnim) {
		this.autoAnim = autoAnim;
	}
	
	@Override
	public void showLoading() {
		if (getVisibility() != View.VISIBLE) {
			setVisibility(VISIBLE);
		}
		if (autoAnim) {
			startAnim();
		}
	}
}
