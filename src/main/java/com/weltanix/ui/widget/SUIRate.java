/*
 * Shows a row of five star images as a rating input, drawing the starting score from XML and
 * updating it on taps. The constructor runs initViews, which reads the score and flags and paints
 * the initial stars, then initClickListeners, which attaches a tap handler to each star unless the
 * bar is disabled or read-only. That order matters, because the handlers depend on the flags that
 * initViews reads. Each handler repaints through renderStars, writes rating and reports it with
 * starCount to the listener. halfSelected records which star shows a half image, so that a second
 * tap on it can toggle.
 */
package com.weltanix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weltanix.ui.R;

/**
 * 满分星级评分
 */
public class SUIRate extends LinearLayout {
    /**
     * 满分星级
     */
    public static int starCount = 5;

    public ImageView[] starViews; // Array to hold the star ImageViews
    public boolean[] halfSelected; // Array to track half-selection state of each star
    public float rating; // Current rating
    public boolean halfStarEnabled; // Whether half star is enabled
    public boolean disabled; // Whether the rating component is disabled
    public boolean readOnly; // Whether the rating component is read-only

    public RatingChangeListener ratingChangeListener; // Listener for rating changes

    /**
     * Listener interface for rating changes.
     */
    public interface RatingChangeListener {
        void onRatingChanged(float rating, int maxStars);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public SUIRate(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public SUIRate(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性集
     * @param defStyleAttr 样式属性
     */
    public SUIRate(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Initialize views from the XML layout
        initViews(context, attrs);
        initClickListeners();
    }


    /**
     * With half stars enabled, taps toggle the tapped star between half and full: the first tap on
     * index 2 gives 2.5 and a second tap gives 3.0. Without half stars every tap gives index + 1.
     */
    private void setClickListener(int index) {
        if (halfStarEnabled) {
            starViews[index].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    halfSelected[index] = !halfSelected[index];
                    if (halfSelected[index]) {
                        starViews[index].setImageResource(R.drawable.sui_star_half_selected);
                        renderStars(index);
                        // index + 0.5 maps index 0 to 0.5 and index 4 to 4.5.
                        rating = (float) (index + 0.5);
                        if (ratingChangeListener!=null){
                            ratingChangeListener.onRatingChanged(rating,starCount);
                        }
                    } else {
                        // This branch repaints only the tapped star and leaves the other stars and
                        // their flags as they are.
                        starViews[index].setImageResource(R.drawable.sui_star_selected);
                        rating = index + 1;
                        if (ratingChangeListener!=null){
                            ratingChangeListener.onRatingChanged(rating,starCount);
                        }
                    }
                }
            });
        } else {
            starViews[index].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    starViews[index].setImageResource(R.drawable.sui_star_selected);
                    renderStars(index);
                    rating = index + 1;
                    if (ratingChangeListener!=null){
                        ratingChangeListener.onRatingChanged(rating,starCount);
                    }
                }
            });
        }
    }

    // Stars before starNo become selected, stars after it become default; starNo itself is left as is
    public final void renderStars(int starNo) {
        // starNo is a zero-based index. Clearing the flags of the other stars means a later tap on
        // any of them starts again from the half state.
        for (int j = starNo - 1; j >= 0; j--) {
            starViews[j].setImageResource(R.drawable.sui_star_selected);
            if (halfStarEnabled) {
                halfSelected[j] = false;
            }
        }
        for (int i = starNo + 1; i < starCount; i++) {
            starViews[i].setImageResource(R.drawable.sui_star_default);
            if (halfStarEnabled) {
                halfSelected[i] = false;
            }
        }
    }

    /**
     * Holds the XML score until the first tap, then the last tapped value; it is neither clamped
     * nor rounded.
     */
    public float getRating() {
        return rating;
    }

    /**
     * 设置评分回调
     *
     * @param listener 回调
     */
    public void setOnRatingChangeListener(RatingChangeListener listener) {
        this.ratingChangeListener = listener;
    }

    // Initializes the views and draws the initial score
    public final void initViews(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.sui_rate, this);

        starViews = new ImageView[starCount];
        halfSelected = new boolean[starCount];

        // Index order follows the layout ids, so index 0 is the first star.
        starViews[0] = findViewById(R.id.iv_sui_rate1);
        starViews[1] = findViewById(R.id.iv_sui_rate2);
        starViews[2] = findViewById(R.id.iv_sui_rate3);
        starViews[3] = findViewById(R.id.iv_sui_rate4);
        starViews[4] = findViewById(R.id.iv_sui_rate5);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SUIRate);
        // The score defaults to 0, and half stars default to on.
        rating = typedArray.getFloat(R.styleable.SUIRate_score, 0);
        disabled = typedArray.getBoolean(R.styleable.SUIRate_disable, false);
        readOnly = typedArray.getBoolean(R.styleable.SUIRate_readonly, false);
        halfStarEnabled = typedArray.getBoolean(R.styleable.SUIRate_halfStar, true);
        int i = 0;
        // A score above starCount returns before any star is painted, so the stars keep the
        // layout's images while rating keeps the out-of-range value.
        if (rating > starCount) {
            typedArray.recycle();
            return;
        }
        // Count down a copy so that rating keeps the full score
        float remaining = rating;
        while (remaining >= 1) {
            if (disabled) {
                starViews[i].setImageResource(R.drawable.sui_star_disable_selected);
            } else {
                starViews[i].setImageResource(R.drawable.sui_star_selected);
            }
            remaining -= 1;
            i += 1;
        }
        if (remaining >= 0.5) {
            if (disabled) {
                starViews[i].setImageResource(R.drawable.sui_star_disable_half_selected);
            } else {
                starViews[i].setImageResource(R.drawable.sui_star_half_selected);
            }
            halfSelected[i] = true;
            i += 1;
        }


        // Only disabled or read-only stars past the score get an explicit empty image; interactive
        // ones keep the layout's default.
        if (disabled || readOnly) {
            while (i < starCount) {
                if (disabled) {
                    starViews[i].setImageResource(R.drawable.sui_star_disable_default);
                } else {
                    starViews[i].setImageResource(R.drawable.sui_star_readonly_default);
                }
                i += 1;
            }
        }

        typedArray.recycle();
    }

    // Initializes click listeners for the star views
    public final void initClickListeners() {
        // A disabled or read-only bar gets no handlers, so taps do nothing and rating never
        // changes.
        if (disabled || readOnly) {
            return;
        }
        for (int i = 0; i < starCount; i++) {
            setClickListener(i);
        }
    }

}
