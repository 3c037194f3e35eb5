/*
 * Form row that inflates a label, an editable value, a suffix and two icons into itself, binds
 * them through ButterKnife and configures them from the brisatix attributes. After construction
 * the value field is driven through setters and getters. Taps on the right icon go through the
 * replaceable rightIconListener field. bindClicks and bindEditClicks turn the row into a picker.
 * Focusing the field sets its input type to TYPE_NULL and sends the event to one listener, as do
 * taps on the row and on the right icon.
 */
package com.brisatix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisatix.ui.R;

import form.FormItemView;

/**
 * Form row with a label, an editable value, an optional suffix and optional left and right icons.
 * All of these are configured from the brisatix attributes.
 */
public class WTEView extends RelativeLayout implements FormItemView {
    @BindView(R.id.widget_te_view_label)
    public TextView widgetTeViewLabel;
    @BindView(R.id.widget_te_view_value)
    public EditText widgetTeViewValue;
    @BindView(R.id.widget_te_view_suffix)
    public TextView tvSuffix;
    @BindView(R.id.widget_te_view_left_icon)
    public ImageView imgLeftIcon;
    @BindView(R.id.widget_te_view_right_icon)
    public ImageView imgRightIcon;
    /**
     * Read when the icon is tapped, not when its click handler is set, so it may be set or
     * replaced at any time. Null makes taps on the right icon do nothing.
     */
    public RightIconListener rightIconListener;

    /**
     * Delegates to the attribute constructor, so the layout is inflated and the views are bound.
     */
    public WTEView(Context context) {
        this(context, null);
    }

    public static RightIconListener getRightIconListener(WTEView view) {
        return view.rightIconListener;
    }

    public WTEView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's views go under this layout, and inflate returns this
        // layout itself, which ButterKnife then searches.
        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.widget_te_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.brisatix);

        String leftText = typedArray.getString(R.styleable.brisatix_leftText);
        String rightText = typedArray.getString(R.styleable.brisatix_rightText);

        // Must come before any use of the view fields below, which are null until bound.
        ButterKnife.bind(this, contentView);
        if (typedArray.hasValue(R.styleable.brisatix_android_hint)) {
            widgetTeViewValue.setHint(typedArray.getString(R.styleable.brisatix_android_hint));
        }
        // Puts the cursor after whatever text the layout gave the field.
        widgetTeViewValue.setSelection(widgetTeViewValue.getText().toString().length());

        // Suffix and icons are shown only when their attribute is set and are hidden otherwise.
        if (typedArray.hasValue(R.styleable.brisatix_suffixText)) {
            tvSuffix.setVisibility(VISIBLE);
            tvSuffix.setText(typedArray.getString(R.styleable.brisatix_suffixText));
        } else {
            tvSuffix.setVisibility(GONE);
        }
        if (typedArray.hasValue(R.styleable.brisatix_leftSrc)) {
            imgLeftIcon.setVisibility(VISIBLE);
            imgLeftIcon.setImageResource(typedArray.getResourceId(R.styleable.brisatix_leftSrc, -1));
        } else {
            imgLeftIcon.setVisibility(GONE);
        }

        if (typedArray.hasValue(R.styleable.brisatix_rightSrc)) {
            imgRightIcon.setVisibility(VISIBLE);
            imgRightIcon.setImageResource(typedArray.getResourceId(R.styleable.brisatix_rightSrc, -1));
        } else {
            imgRightIcon.setVisibility(GONE);
        }

        // Colour attributes are read as resource ids and resolved through ContextCompat, so they
        // must reference a colour resource rather than a literal colour.
        if (typedArray.hasValue(R.styleable.brisatix_leftTextColor)) {
            widgetTeViewLabel.setTextColor(ContextCompat.getColor(this.getContext(),
                    typedArray.getResourceId(R.styleable.brisatix_leftTextColor, -1)));
        }
        if (typedArray.hasValue(R.styleable.brisatix_rightTextColor)) {
            widgetTeViewValue.setTextColor(ContextCompat.getColor(this.getContext(),
                    typedArray.getResourceId(R.styleable.brisatix_rightTextColor, -1)));
        }

        if (typedArray.hasValue(R.styleable.brisatix_android_inputType)) {
            widgetTeViewValue.setInputType(typedArray
                    .getInteger(R.styleable.brisatix_android_inputType, 0));
        }

        // Replaces any filters already on the field with one length filter.
        if (typedArray.hasValue(R.styleable.brisatix_android_maxLength)) {
            widgetTeViewValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    typedArray.getInt(R.styleable.brisatix_android_maxLength, 0))});
        }

        // The texts are applied after the length filter, so an initial rightText longer than
        // maxLength is cut to fit.
        setLeftText(leftText);
        setRightText(rightText);
        // Recycled only after every attribute read; the array must not be touched afterwards.
        typedArray.recycle();

        imgRightIcon.setOnClickListener(view -> {
            if (getRightIconListener(WTEView.this) != null) {
                getRightIconListener(WTEView.this).onRightIconClick();
            }
        });
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        widgetTeViewValue.addTextChangedListener(textWatcher);
    }

    /**
     * Routes focus on the field, taps on the row and taps on the right icon to one listener. The
     * icon tap is reported with imgRightIcon as its view. Any rightIconListener set earlier is
     * replaced, and the TYPE_NULL input type stays after focus is lost.
     */
    public void bindClicks(android.view.View.OnClickListener listener) {
        widgetTeViewValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    // Set before the listener runs, so the listener already sees the field with
                    // TYPE_NULL.
                    widgetTeViewValue.setInputType(InputType.TYPE_NULL);
                    listener.onClick(view);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });

        setOnRightIconListener(new RightIconListener() {
            @Override
            public void onRightIconClick() {
              listener.onClick(imgRightIcon);
            }
        });
    }



    public int getTextLength() {
        return widgetTeViewValue.getText().length();
    }

    /**
     * Same as bindClicks, but also makes the listener the field's own click handler. A tap on a
     * field that already has focus causes no focus change, and this handler still reaches the
     * listener.
     */
    public void bindEditClicks(android.view.View.OnClickListener listener) {
        widgetTeViewValue.setOnClickListener(listener);
        widgetTeViewValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    widgetTeViewValue.setInputType(InputType.TYPE_NULL);
                    listener.onClick(view);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });

        setOnRightIconListener(new RightIconListener() {
            @Override
            public void onRightIconClick() {
                listener.onClick(imgRightIcon);
            }
        });
    }

    /**
     * Replaces the field's key listener, so key input accepts only the characters in this set.
     */
    public void setDigitsInput() {
        widgetTeViewValue.setKeyListener(DigitsKeyListener
                .getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ,.?!:/@...\";'~()<>*&[]\\`#$%^_+-={}|"));
    }

    public EditText getEditText() {
        return widgetTeViewValue;
    }

    public ImageView getImgRightIcon() {
        return imgRightIcon;
    }

    public ImageView getLeftIcon() {
        return imgLeftIcon;
    }

    public String getText() {
        return widgetTeViewValue.getText().toString();
    }

    public void setEditable(boolean editable) {
        widgetTeViewValue.setEnabled(editable);
    }

    public void setHint(int id) {
        widgetTeViewValue.setHint(id);
    }

    public void setLeftText(@StringRes int id) {
        widgetTeViewLabel.setText(id);
    }

    public void setLeftText(final String title) {
        widgetTeViewLabel.setText(title);
    }

    public void setLeftTextColor(@ColorRes int color) {
        widgetTeViewLabel.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setLeftTextColorInt(@ColorInt int color) {
        widgetTeViewLabel.setTextColor(color);
    }

    public void setOnRightIconListener(RightIconListener rightIconListener) {
        this.rightIconListener = rightIconListener;
    }

    public void setRightIcon(@DrawableRes int id) {
        imgRightIcon.setImageResource(id);
    }

    public void setRightIcon(Drawable imageDrawable) {
        imgRightIcon.setImageDrawable(imageDrawable);
    }

    /**
     * The selection uses the length after setText, which the length filter may have made shorter
     * than text. Null or empty text skips the move.
     */
    public void setRightText(final String text) {
        widgetTeViewValue.setText(text);
        if (!TextUtils.isEmpty(text)) {
            widgetTeViewValue.setSelection(widgetTeViewValue.getText().length());
        }
    }

    public void setRightTextColor(@ColorRes int color) {
        widgetTeViewValue.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRightTextColorInt(@ColorInt int color) {
        widgetTeViewValue.setTextColor(color);
    }

    public interface ActionListener {
        void onAction();
    }

    public interface RightIconListener {
        void onRightIconClick();
    }
}
