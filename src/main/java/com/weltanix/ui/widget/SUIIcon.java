/*
 * Text view that shows icon-font glyphs. It sets the typeface held by IconFontManager and turns
 * icon names into display text through the manager's getIcon: once from the sui_IconText attribute
 * at construction, and later through setIconFont.
 */
package com.weltanix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.weltanix.ui.R;

import ui.style.IconFontManager;

public class SUIIcon extends AppCompatTextView {
    
    public SUIIcon(Context context) {
        this(context, null);
    }
    
    public SUIIcon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SUIIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only the text is replaced here; the icon typeface was already set in init.
     */
    public void setIconFont(String iconFont) {
        setText(IconFontManager.getInstance().getIcon(iconFont));
    }

    public final void init(Context context, AttributeSet attrs) {
        android.content.res.TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SUIIcon);
        String iconText = typedArray.getString(R.styleable.SUIIcon_sui_IconText);
        typedArray.recycle();
        setTypeface(IconFontManager.getInstance().getTypeface());
        setText(IconFontManager.getInstance().getIcon(iconText));
    }
}
