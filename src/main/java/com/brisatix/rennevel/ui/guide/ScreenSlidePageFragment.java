/*
 * Builds each guide page's view in code: an `ImageView` that fills its parent and is
 * center-cropped. The picture's resource id and the page position travel in the arguments bundle,
 * set by `newInstance`. `startGif` and `stopGif` act only when the shown drawable is `Animatable`.
 * For a still picture, or before `onCreateView` has created the view, they do nothing.
 */
package com.brisatix.rennevel.ui.guide;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One page of the welcome guide: its picture (WelcomeGuideActivity.guidePages) full screen; an
 * animated picture plays only while its page is the current one (startGif / stopGif).
 */
public class ScreenSlidePageFragment extends Fragment {
    /**
     * These keys are shared by `newInstance`, which writes the arguments, and `onCreateView`,
     * which reads them.
     */
    private static final String KEY_IMAGE = "image";
    private static final String KEY_POSITION = "position";

    /**
     * Stays null until `onCreateView` runs.
     */
    public ImageView imageView;

    /**
     * Values go in the arguments rather than in fields, so a fragment the framework recreates
     * still has them.
     */
    public static ScreenSlidePageFragment newInstance(int imageRes, int position) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_IMAGE, imageRes);
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With no arguments, or a stored id of 0, no picture is set and the page stays blank. A
        // valid resource id is never 0.
        int image = getArguments() == null ? 0 : getArguments().getInt(KEY_IMAGE);
        if (image != 0) {
            imageView.setImageResource(image);
        }
        return imageView;
    }

    public void startGif() {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void stopGif() {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
