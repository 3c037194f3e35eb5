/*
 * Builds a framed image view from XML attributes. The constructor inflates a card layout into this
 * view and reads scale type, image, border shape and background colour from the attributes. It
 * then applies corner rounding or the full-screen toolbar, and after that the card colour. The
 * close icon's click handler reads onCloseListener only when it fires, so a listener set through
 * setOnCloseClicked after construction still receives clicks. Shape and colour are applied once,
 * during construction.
 */
package com.weltanix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.weltanix.ui.R;

import app.resource.ScreenUtils;

/**
 * Every child view reference is filled by initView from inside the constructor, so it is non-null
 * once construction returns, provided the layout contains the ids.
 */
public class SUIImage extends LinearLayout {

    public TextView toolbarText;
    public SUIIcon closeIcon;
    public RelativeLayout toolbar;
    public CardView cardView;
    public ImageView imageView;

    /**
     * Parsed from sui_bgColor during construction; assigning a new value later does not restyle
     * the card.
     */
    public BackgroundColor backgroundColor;
    /**
     * Parsed from sui_borderShape during construction; assigning a new value later does not change
     * the radius or toolbar.
     */
    public BorderShape borderShape;
    /**
     * Stays null until setOnCloseClicked is called; while null, taps on the close icon do nothing.
     */
    public OnCloseListener onCloseListener;

    public SUIImage(Context context) {
        this(context, null);
    }

    public SUIImage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUIImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Indexed by the integer that android:scaleType stores, so the order must follow that
     * attribute's enum: 0 is MATRIX through 7 CENTER_INSIDE, and 3 maps to FIT_CENTER. Only values
     * 0 to 7 have an entry.
     */
    public static final ImageView.ScaleType[] scaleTypes = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE,
    };

    /**
     * The layout must be inflated before the findViewById calls, and all attributes are read
     * before the TypedArray is recycled. Applying the border shape comes before applying the
     * colour, so FULLSCREEN can override the scale type taken from XML.
     */
    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.sui_image, this);
        cardView = findViewById(R.id.cardView_image);
        imageView = findViewById(R.id.iv_sui_image);
        toolbar = findViewById(R.id.rl_toolbar);
        closeIcon = findViewById(R.id.toolbar_close);
        toolbarText = findViewById(R.id.toolbar_text);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SUIImage);
        // Without android:scaleType the default 3 selects FIT_CENTER from scaleTypes.
        int scaleTypeVal = typedArray.getInt(R.styleable.SUIImage_android_scaleType, 3);
        imageView.setScaleType(scaleTypes[scaleTypeVal]);
        // When android:src is absent, the ic_notice_close mipmap is shown instead of an empty
        // image.
        imageView.setImageResource(typedArray.getResourceId(R.styleable.SUIImage_android_src, R.mipmap.ic_notice_close));
        // An unknown or missing integer goes through BorderShape.valueOf and ends up as RECTANGLE;
        // a missing one reads 0, which is RECTANGLE as well.
        borderShape = BorderShape.valueOf(typedArray.getInt(R.styleable.SUIImage_sui_borderShape, 0));
        // An unknown or missing integer resolves to TRANSPARENT, whose value is 0.
        backgroundColor = BackgroundColor.valueOf(typedArray.getInt(R.styleable.SUIImage_sui_bgColor, 0));
        // Recycling must come after the last read, because the TypedArray cannot be used once it
        // is recycled.
        typedArray.recycle();

        switch (borderShape){
            case RECTANGLE:
                // An 8dp radius is converted to whole pixels, so the rounding keeps the same
                // physical size on every screen density.
                cardView.setRadius(ScreenUtils.dpToPxTruncated(cardView.getContext(),8.0F));
                break;
            case OVAL:
                // A fixed 360 is passed as the radius in pixels, with no dp conversion, so corners
                // are rounded far more strongly than in the RECTANGLE case.
                cardView.setRadius(360);
                break;
            case FULLSCREEN:
                // The toolbar is made visible only for FULLSCREEN; the other shapes leave it as
                // the layout defines it.
                toolbar.setVisibility(VISIBLE);
                // On a white card the close icon and the toolbar text get a dark styling instead
                // of the layout's default.
                if (backgroundColor == BackgroundColor.WHITE) {
                    closeIcon.setIconFont("bi-b-close-fill");
                    closeIcon.setTextColor(Color.parseColor("#99000000"));
                    toolbarText.setBackground(getResources().getDrawable(R.drawable.sui_bg_9900_12));
                }
                // This replaces whatever scale type came from android:scaleType, so full-screen
                // images always fit inside the view.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
        }


        // Each of the three BackgroundColor values sets the card background from its matching
        // colour resource.
        switch (backgroundColor){
            case WHITE:
                cardView.setCardBackgroundColor(getResources().getColor(R.color.sui_color_w));
                break;
            case BLACK:
                cardView.setCardBackgroundColor(getResources().getColor(R.color.sui_color_b));
                break;
            case TRANSPARENT:
                cardView.setCardBackgroundColor(getResources().getColor(R.color.sui_transparent));
                break;
        }

        // The handler checks the field at click time rather than capturing a listener, so a
        // listener set or replaced later takes effect.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });
    }

    public void setOnCloseClicked(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Makes the text view visible but does not change the toolbar's own visibility, which only the
     * FULLSCREEN shape sets.
     */
    public void setToolbarText(String text) {

        toolbarText.setText(text);
        toolbarText.setVisibility(VISIBLE);
    }

    /**
     * Each constant carries the integer that sui_borderShape stores in XML; valueOf(int) maps that
     * integer back to a constant.
     */
    public enum BorderShape{
        /***
         * 默认矩形圆角
         */
        RECTANGLE(0),

        /***
         * 椭圆
         */
        OVAL(1),

        /***
         * 全屏
         */
        FULLSCREEN(2);

        BorderShape(int value) {
            this.value = value;
        }

        private int value = 0;

        public int getValue() {
            return value;
        }

        /**
         * A linear search over the constants; any integer not matching a value, for example 7,
         * returns RECTANGLE rather than failing. This overloads the enum's built-in
         * valueOf(String).
         */
        public static BorderShape valueOf(int value) {
            for (BorderShape borderShape :
                    values()) {
                if (borderShape.getValue() == value) {
                    return borderShape;
                }
            }

            return RECTANGLE;
        }
    }

    /**
     * Each constant carries the integer stored by sui_bgColor; the order of these numbers need not
     * follow the declaration order.
     */
    public enum BackgroundColor{
        /***
         * 透明色
         */
        TRANSPARENT(0),

        /***
         * 白色
         */
        WHITE(1),

        /***
         * 黑色
         */
        BLACK(2);

        BackgroundColor(int value) {
            this.value = value;
        }

        private int value = 0;

        public int getValue() {
            return value;
        }

        /**
         * A linear search by value; an unmatched integer returns TRANSPARENT.
         */
        public static BackgroundColor valueOf(int value) {
            for (BackgroundColor backgroundColor :
                    values()) {
                if (backgroundColor.getValue() == value) {
                    return backgroundColor;
                }
            }

            return TRANSPARENT;
        }
    }

    /**
     * Called from the close icon's click handler, on the thread that delivers that click.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
