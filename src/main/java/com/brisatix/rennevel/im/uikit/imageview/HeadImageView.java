/*
 * Shows an avatar clipped to a circle. The corner radius is reset to half the shorter side on each
 * size change. loadAvatar hands a non-empty url to Glide, with a grey oval as the placeholder and
 * error image, and sets that oval directly when there is no url.
 */
package com.brisatix.rennevel.im.uikit.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;

/**
 * The round avatar of a chat message or a new-message tip: loads the avatar url, or shows the
 * default avatar (a grey disc) when there is none.
 */
public class HeadImageView extends RoundedImageView {

    public HeadImageView(Context context) {
        this(context, null);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side gives a circle or pill shape; for example, 48×40 px gives a radius
        // of 20.
        cornerRadius = Math.min(w, h) / 2f;
    }

    public void loadAvatar(String url) {
        // Covers both null and "", so Glide is never asked to load an empty url.
        if (TextUtils.isEmpty(url)) {
            showDefaultAvatar();
            return;
        }
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(defaultAvatar()).error(defaultAvatar()))
                .into(this);
    }

    public void showDefaultAvatar() {
        setImageDrawable(defaultAvatar());
    }

    /**
     * Each call builds a new drawable, so the placeholder and the error image are separate
     * instances.
     */
    private GradientDrawable defaultAvatar() {
        GradientDrawable avatar = new GradientDrawable();
        avatar.setShape(GradientDrawable.OVAL);
        avatar.setColor(Color.parseColor("#CCCCCC"));
        return avatar;
    }
}
