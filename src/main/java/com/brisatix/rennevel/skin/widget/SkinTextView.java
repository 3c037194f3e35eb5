/*
 * A TextView that keeps the unconverted text of the last non-empty setText and shows either that
 * text or its conversion through TextTranslator. Which one it shows depends on languageEnabled,
 * which an XML attribute sets and which defaults to true. refresh re-applies the helper-computed
 * font size and then rebuilds the displayed text from the stored source. apply rebuilds only the
 * text. Font size and dark mode go to DynamicFontHelper and DarkModeView, as in the other skin
 * widgets.
 */
package com.brisatix.rennevel.skin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brisatix.rennevel.skin.R;

import app.display.settings.DisplaySettings;
import app.display.settings.FontSettings;
import app.display.settings.LanguageSettings;
import skin2.DarkModeView;
import skin2.DynamicFontHelper;
import skin2.LanguageHelper;
import text.TextTranslator;
import logging.Logger;
import text.StringUtils;

/**
 * 基于原生TextView 的文本修改框架
 */
public class SkinTextView extends AppCompatTextView implements FontSettings, DisplaySettings, LanguageSettings {

    public DynamicFontHelper textHandler;
    public DarkModeView viewHandler;
    public LanguageHelper languageHandler;

    public SkinTextView(@NonNull Context context) {
        this(context, null);
    }

    public SkinTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Uses the platform text-view style attribute as the default style, so themed text
        // appearance still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Java runs field initializers only after super returns. Any setText call made during the
        // superclass constructor therefore sees languageEnabled as false and defaultChineseStr as
        // null. The handlers are created here, after super has returned, for every constructor.
        super(context, attrs, defStyleAttr);
        initHandlers(context, attrs, defStyleAttr);
    }

    public final void initHandlers(Context context, AttributeSet attrs, int defStyleAttr) {
        textHandler = new DynamicFontHelper(this, context, attrs, defStyleAttr);
        viewHandler = new DarkModeView(context, this, attrs, defStyleAttr);
        languageHandler = new LanguageHelper(context, this, attrs, defStyleAttr);

        //扩展属性设置文本 语言类型
        TypedArray languageAttr = context.obtainStyledAttributes(attrs, R.styleable.LanguageMode, defStyleAttr, 0);

        if (languageAttr != null) {
            // Field initializers have already run by this point, so the attribute value replaces
            // the default true and is not overwritten. If the attribute is absent, the value stays
            // true.
            languageEnabled = getBooleanOr(languageAttr, R.styleable.LanguageMode_languageEnable,true);

            // Returns the TypedArray to the framework pool. It must not be read after this call.
            languageAttr.recycle();
        }

    }

    /**
     * Returns the fallback both when the array is null and when the attribute at that index is not
     * set.
     */
    public static  boolean  getBooleanOr(TypedArray languageAttr, int languageEnableRef , boolean  whenIsNull){
        if (languageAttr ==null){
            return whenIsNull;
        }
        return languageAttr.getBoolean(languageEnableRef, whenIsNull);
    }

    public final void applyTextSize() {
        // Applies the helper's size in pixels through super, so the setTextSize override does not
        // store the result back as a new base size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHandler.getFontSize());
    }

    public SkinTextView setFontSize(int maxFontSize) {
        // Only forwards the value to the helper's setMaxFontWeight and returns this. The change
        // takes effect on the next refresh.
        textHandler.setMaxFontWeight(maxFontSize);
        return this;
    }

    @Override
    public void reset() {
        viewHandler.applyDarkMode();
    }

    @Override
    public void refresh() {
        applyTextSize();

        // Runs after the size is applied, and re-converts the stored source so that a language
        // switch since the last setText shows up.
        refreshText();


    }

    /**
     * Unconverted source text from the last non-empty setText, cleared by null or empty text.
     * Conversion always starts from this value, never from the text on screen.
     */
    public String defaultChineseStr;

    public String getDefaultChineseStr() {
        return defaultChineseStr;
    }

    @Override
    public float getFontSize() {
        // Returns the pixel size TextView currently holds, not the helper's base size.
        return getTextSize();
    }

    @Override
    public void setAreaDynamical(boolean enabled) {
        textHandler.setAutoScale(enabled);
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        viewHandler.setDarkState(darkMode);
    }

    public void setDefaultChineseStr(String defaultStr) {
        defaultChineseStr = defaultStr;
    }

    @Override
    public void setDynamical(boolean enabled) {
        textHandler.setDynamical(enabled);
    }

    @Override
    public void setFontWeight(int maxFontSize) {
        textHandler.setFontWeight(maxFontSize);
    }

    /***
     * 语言属性控制 flag
     * 其含义：代表是否允许语言变更
     * 默认为true，语言属性支持。
     */
    public boolean languageEnabled = true;

    /**
     * Sets the languageEnabled field that setText checks, and the handler's flag.
     */
    @Override
    public void setLanguageEnable(boolean languageEnable) {
        // Changing the flag does not redraw the view. The new value takes effect at the next
        // setText, refresh or apply.
        languageEnabled = languageEnable;
        languageHandler.setLanguageEnabled(languageEnable);
    }


    @Override
    public void setPageDynamical(boolean screen) {
        textHandler.setDynamicEnabled(screen);
    }

    public void refreshText(){
        // Always starts from the stored source. When that source is null, setText shows an empty
        // string and leaves the source null.
        setText(getDefaultChineseStr(), BufferType.NORMAL);
    }


    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }


    @Override
    public void setTextSize(int unit, float size) {
        // Example: 16 sp at a scaledDensity of 3 stores a 48 px base. refresh then applies the
        // helper's derived size and re-runs setText.
        textHandler.setBaseFontSize(TypedValue.applyDimension(unit, size, getContext().getResources().getDisplayMetrics()));
        refresh();
    }

    /**
     * 复写setText方法
     * <p>
     * 如果不为空且有值，记录为默认文本，并按语言设置转化后显示；否则显示空字符串
     *
     * @param text
     * @param type
     */
    @Override
    public synchronized void setText(CharSequence text, BufferType type) {
        CharSequence toText;

        // Null or empty text shows "" and clears the stored source, so a later refresh or apply
        // keeps the view empty.
        if (text != null && text.toString().length() > 0) {
            // toString drops any spans, so styled text is stored and shown as plain text.
            toText = text.toString();

            Logger.log("测试获取当前属性值 setText-->  : " + languageEnabled + "----" + toText);
            //设置默认值
            String defaultTxt = getDefaultChineseStr();

            // Together, these branches always leave the stored source equal to the new text. For
            // example, a stored "A" and a new "B" store "B". A stored "B" and a new "B" skip the
            // write.
            if (StringUtils.isEmpty(defaultTxt)) {
                setDefaultChineseStr(toText.toString());
            } else {
                if (!defaultTxt.equals(toText.toString())) {
                    setDefaultChineseStr(toText.toString());
                }
            }


            //语言转化处理
            if (languageEnabled) {
                // Converts from the stored source rather than from the text on screen, so repeated
                // refreshes never convert text that was already converted.
                toText = TextTranslator.getInstance().convert(getDefaultChineseStr());

                Logger.log("i18n_first_source -->  setText() 开始转化 : " + getDefaultChineseStr() + "  转化之后:  " + toText);
            }else {
                // With language conversion off, the stored source is shown unchanged.
                toText = getDefaultChineseStr();
            }

        } else {
            toText = "";
            setDefaultChineseStr(null);
        }

        Logger.log("i18n_first_source -->  setText() 处理校验之后 --> :  " + toText.toString());
        // Only the displayed value reaches TextView. The stored source stays unconverted.
        super.setText(toText, type);
    }

    @Override
    public void apply() {
        // Rebuilds the text from the stored source without touching the font size, unlike refresh.
        refreshText();
    }

}
