/*
 * Wraps a text field with a search icon, a clear icon and optional right-hand text, inflated from
 * a fixed layout. The constructor reads hint style, hint text and right text from XML, then wires
 * the listeners. Typing shows the clear icon and forwards the text, the search key or Enter
 * submits, the right text reports a click, and focus changes refresh the hint. In CENTER style a
 * centred hint replaces the left icon while the field is empty and unfocused, and updateCenterHint
 * recomputes this after each text, clear or focus change. Both listener fields are read at event
 * time, so they may be set at any point after construction.
 */
package com.weltanix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weltanix.ui.R;

import keyboard.KeyboardUtils;

import app.resource.ScreenUtils;

/**
 * 搜索框
 */
public class SUISearchLayout extends RelativeLayout {

    // center内的提示文案
    public LinearLayout centerHintLayout;
    public TextView centerHintText;

    // 输入框
    public EditText editText;

    // 左icon
    public SUIIcon leftSearchIcon;

    // 清除输入内容的icon
    public SUIIcon clearIcon;

    // 右文案
    public TextView rightDescView;

    public String hintDesc;
    public String rightDesc;
    public int rightDescColor;

    /**
     * Read by updateCenterHint and the setters every time they run.
     */
    public SearchHintStyle hintStyle;

    public SearchLayoutListener searchListener;
    public SearchFocusListener focusListener;

    public SUISearchLayout(Context context) {
        this(context, null);
    }

    public SUISearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUISearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must come before initViews, whose lookups search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.sui_search_layout, this);

        initViews();

        // Passing defStyleAttr lets a theme-supplied style provide these attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SUISearchLayout,
                defStyleAttr,
                0);
        // 提示样式
        hintStyle = SearchHintStyle.valueOf(
                typedArray.getInt(R.styleable.SUISearchLayout_searchHintStyle, 0));
        // 右侧文案
        rightDesc = typedArray.getString(R.styleable.SUISearchLayout_searchRightDesc);
        rightDescColor = typedArray.getColor(
                R.styleable.SUISearchLayout_searchRightDescColor,
                ContextCompat.getColor(getContext(), R.color.sui_color_b));
        // 提示文案
        hintDesc = typedArray.getString(R.styleable.SUISearchLayout_searchHintDesc);

        // CENTER puts the hint in the centred layout and hides that layout when the hint is empty;
        // DEFAULT uses the field's own hint. The padding is the same either way.
        if (hintStyle == SearchHintStyle.CENTER) {
            centerHintLayout.setVisibility(TextUtils.isEmpty(hintDesc) ? GONE : VISIBLE);
            centerHintText.setText(TextUtils.isEmpty(hintDesc) ? "" : hintDesc);
            editText.setPadding(ScreenUtils.dpToPxTruncated(getContext(), 4), 0,
                    ScreenUtils.dpToPxTruncated(getContext(), 5), 0);
        } else {
            centerHintLayout.setVisibility(GONE);
            editText.setHint(hintDesc);
            editText.setPadding(ScreenUtils.dpToPxTruncated(getContext(), 4), 0,
                    ScreenUtils.dpToPxTruncated(getContext(), 5), 0);
        }

        // The initial CENTER state assumes an empty, unfocused field: centred hint shown, left
        // icon hidden.
        leftSearchIcon.setVisibility(hintStyle == SearchHintStyle.CENTER ? GONE : VISIBLE);

        typedArray.recycle();

        rightDescView.setVisibility(TextUtils.isEmpty(rightDesc) ? GONE : VISIBLE);
        rightDescView.setText(rightDesc);
        rightDescView.setTextColor(rightDescColor);

        // Without a search listener the tap does nothing, and focus and keyboard stay as they are.
        rightDescView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null) {
                    editText.clearFocus();
                    KeyboardUtils.hideKeyboard(editText);
                    searchListener.onRightDescClick();
                }
            }
        });

        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires afterTextChanged below, which hides this icon and passes an empty
                // string to onTextChanged2.
                editText.setText("");
                updateCenterHint();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Runs for every edit, including programmatic ones from clearInput and the clear
                // icon.
                clearIcon.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
                updateCenterHint();
                if (searchListener != null) {
                    searchListener.onTextChanged2(text);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the search IME action or an Enter key press on key down, so
                // the matching key-up returns false. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || ((event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                    // Clearing focus also fires the focus listener, which restores the centred
                    // hint if the field is empty.
                    editText.clearFocus();
                    KeyboardUtils.hideKeyboard(editText);
                    if (searchListener != null) {
                        searchListener.onSearchSubmit();
                    }
                    return true;
                }
                return false;
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateCenterHint();
                if (focusListener != null) {
                    focusListener.onFocusChanged(hasFocus);
                }
            }
        });
    }

    /**
     * Goes through setText, so the text watcher updates the clear icon, the hint and the listener.
     */
    public void clearInput() {
        editText.setText("");
    }

    public final void initViews() {
        leftSearchIcon = findViewById(R.id.sui_left_search_icon);
        centerHintLayout = findViewById(R.id.ll_center_inner_layout);
        centerHintText = findViewById(R.id.tv_inner_search);
        editText = findViewById(R.id.et_input);
        clearIcon = findViewById(R.id.sui_clear_icon);
        rightDescView = findViewById(R.id.tv_right_desc);
    }

    public String getContent() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public final void updateCenterHint() {
        // Compares codes rather than constants; in DEFAULT style nothing here changes.
        if (hintStyle.getValue() == SearchHintStyle.CENTER.getValue()) {

            // Example: empty text and no focus shows the centred hint and hides the left icon.
            // Typing one character, or tapping into the field, reverses both.
            boolean isInnerLayoutVisible = (TextUtils.isEmpty(editText.getText()) && !editText.isFocused());

            centerHintLayout.setVisibility(isInnerLayoutVisible ? VISIBLE : GONE);

            leftSearchIcon.setVisibility(isInnerLayoutVisible ? GONE : VISIBLE);

        }
    }

    public void setOnSearchLayoutListener(SearchLayoutListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Overloads View.setOnFocusChangeListener with a different parameter type. It only stores the
     * callback for the field's focus changes and does not replace View's own listener.
     */
    public void setOnFocusChangeListener(SearchFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setSearchHintDesc(String desc) {
        hintDesc = desc;
        if (hintStyle.getValue() == SearchHintStyle.CENTER.getValue()) {
            centerHintLayout.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
            centerHintText.setText(desc);
            // updateCenterHint then hides the centred hint again if the field has text or focus.
            if (!TextUtils.isEmpty(desc)) {
                updateCenterHint();
            }
        } else {
            centerHintLayout.setVisibility(GONE);
        }
        // The field's own hint is always set as well, so in CENTER style the text shows there when
        // the centred hint is hidden.
        editText.setHint(desc);
    }

    public void setSearchRightDesc(String desc) {
        rightDesc = desc;
        if (rightDescView != null) {
            // Empty or null text hides the right-hand view.
            rightDescView.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
            rightDescView.setText(desc);
        }
    }

    public void setSearchRightDescColor(int color) {
        rightDescColor = color;
        if (rightDescView != null) {
            rightDescView.setTextColor(color);
        }
    }

    /**
     * CENTER keeps the EditText VISIBLE, so it keeps its space in the layout and can take input.
     */
    public void setSearchHintStyle(SearchHintStyle hintStyle) {
        // 切换提示的样式
        this.hintStyle = hintStyle;
        if (hintStyle.getValue() == SearchHintStyle.CENTER.getValue()) {
            centerHintLayout.setVisibility(TextUtils.isEmpty(hintDesc) ? GONE : VISIBLE);
            editText.setVisibility(VISIBLE);
        } else {
            // Switching to DEFAULT hides the centred hint; the left icon is shown below.
            centerHintLayout.setVisibility(GONE);
        }
        editText.setHint(hintDesc);
        editText.setPadding(ScreenUtils.dpToPxTruncated(getContext(), 4), 0,
                ScreenUtils.dpToPxTruncated(getContext(), 5), 0);
        leftSearchIcon.setVisibility(hintStyle.getValue() == SearchHintStyle.CENTER.getValue()
                ? GONE : VISIBLE);
        // With no hint text, the centred layout stays hidden and the icon visibility set above is
        // kept without checking text or focus.
        if (!TextUtils.isEmpty(hintDesc)) {
            updateCenterHint();
        }
    }

    /**
     * 搜索提示样式
     */
    public enum SearchHintStyle {
        /**
         * 默认提示样式为左提示
         */
        DEFAULT(0),

        /**
         * 内部居中提示
         */
        CENTER(1);

        private final int value;

        SearchHintStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes, including any unset value other than 0 or 1, fall back to DEFAULT.
         */
        public static SearchHintStyle valueOf(int value) {
            for (SearchHintStyle style : values()) {
                if (style.getValue() == value) {
                    return style;
                }
            }
            return DEFAULT;
        }
    }

    public interface SearchLayoutListener {
        /**
         * Receives the full current text after each change, including the empty string after
         * clearing.
         */
        void onTextChanged2(String text);

        void onRightDescClick();

        void onSearchSubmit();
    }

    public interface SearchFocusListener {
        void onFocusChanged(boolean isFocus);
    }

}
