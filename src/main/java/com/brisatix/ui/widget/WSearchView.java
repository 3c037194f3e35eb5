/*
 * Search text field that shows a search icon on the left, and a clear icon on the right only while
 * it has focus and holds text. It registers itself as its own focus, key and text listener. Focus
 * and text changes toggle the clear icon through setClearIconVisible, and a touch released over
 * that icon empties the text. Enter hides the soft keyboard and reports to the
 * SearchClickListener, and focus changes are also passed on to an optional FocusChangeListener.
 */
package com.brisatix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.brisatix.ui.R;

import app.resource.ScreenUtils;

public class WSearchView extends AppCompatEditText
        implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
    
    public static final String TAG = WSearchView.class.getSimpleName();
    public boolean pendingSearch = false;
    /**
     * Set by onKey on every key event, so it is true only when the latest key was Enter.
     */
    public boolean enterPressed = false;
    /**
     * Mirrors the latest onFocusChange value; onTextChanged toggles the clear icon only while this
     * is true.
     */
    public boolean hasFocus;
    /**
     * Kept while hidden so setClearIconVisible can put it back as the right compound drawable.
     */
    public Drawable clearIcon;
    public Drawable searchIcon;
    public SearchClickListener searchClickListener;
    public FocusChangeListener focusChangeListener;

    public WSearchView(Context context) {
        this(context, null);
        initViews();
    }

    public WSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        initViews();
    }

    public WSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Uses the XML right and left compound drawables when present, otherwise the bundled icons,
     * and gives both bounds because setCompoundDrawables needs them already set. The search icon
     * is forced to 16dp square, and the icon starts hidden.
     */
    public final void initViews() {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.ic_input_clear);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        searchIcon = getCompoundDrawables()[0];
        if (searchIcon == null) {
            searchIcon = getResources().getDrawable(R.mipmap.ic_search);
        }
        searchIcon.setBounds(0, 0, ScreenUtils.dpToPxTruncated(getContext(), 16f), ScreenUtils.dpToPxTruncated(getContext(), 16f));
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setOnKeyListener(this);
    }

    /**
     * Shifts the canvas so the hint, drawable and drawable padding sit centred between the
     * paddings. Example: width 300, hint 100, drawable 20, gap 10 and side paddings 10 give a body
     * of 130 and dx (300-130-10-10)/2 = 75. It needs a non-null hint.
     */
    public void centerHintDrawable(Drawable mDrawable, Canvas canvas) {
        if (mDrawable != null) {
            float textWidth = getPaint().measureText(this.getHint().toString());
            int DrawablePadding = getCompoundDrawablePadding();
            float bodyWidth = textWidth + mDrawable.getIntrinsicWidth() + DrawablePadding;
            if (mDrawable == getCompoundDrawables()[0]) {
                float dx = (getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2;
                canvas.translate(dx, 0);
            } else {
                this.setPadding(getPaddingLeft(), getPaddingTop(), (int) (getWidth()-bodyWidth - getPaddingLeft()), getPaddingBottom());
                float dx = (getWidth() - bodyWidth - getPaddingLeft()) / 2;
                canvas.translate(dx, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        enterPressed = keyCode == KeyEvent.KEYCODE_ENTER;
        if (enterPressed && searchClickListener != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden on both the down and up Enter events, but the listener fires
            // only on release, so one press reports one search.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                searchClickListener.onSearchClick(v);
            }
        }
        // Returning false leaves the key to the normal EditText handling.
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The range from the total right padding to the plain right padding covers the
                // right drawable and its gap.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    setText("");
                }
            }
        }
        // Normal touch handling still runs after a clear.
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable rightIcon = visible ? clearIcon : null;
        setCompoundDrawables(searchIcon, getCompoundDrawables()[1],
                rightIcon, getCompoundDrawables()[3]);
    }

    /**
     * Stores a separate listener; the platform focus listener stays this view, which forwards to
     * it.
     */
    public void setOnFocusChangeListener(FocusChangeListener l) {
        focusChangeListener = l;
    }

    public void setOnSearchClickListener(SearchClickListener listener) {
        searchClickListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface SearchClickListener {
        void onSearchClick(View view);
    }

    public interface FocusChangeListener {
        void onFocusChange(View view, boolean hasFocus);
    }
}
