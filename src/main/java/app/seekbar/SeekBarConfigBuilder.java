/*
 * Collects seek bar settings as public fields through chained setters, each of which returns this,
 * and hands the whole object to the SignSeekBar given at construction when show is called. Setters
 * only record values, and nothing reaches the view until show, so show belongs at the end of a
 * chain. Several setters write more than one field (setDefaultColor, setTrackStartColor,
 * setMinValue), so a more specific setter has to come after them to take effect. The three size
 * setters convert their argument from sp to pixels, so the matching getters return pixels.
 */
package app.seekbar;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.zhouyou.view.seekbar.SignSeekBar;

import java.text.NumberFormat;

/**
 * 描述：配置
 */

public class SeekBarConfigBuilder {
    /**
     * The view that show passes this builder to. It is set once in the constructor and never
     * replaced.
     */
    public SignSeekBar seekBar;

    /**
     * Written by both setThumbColor and setDefaultColor, and whichever runs last decides the
     * value.
     */
    public int thumbColor;
    public int defaultColor;

    /**
     * Also overwritten by setDefaultColor, so setTrackColorPrimary must follow it for the two
     * colors to differ.
     */
    public int trackColorPrimary;//主色
    public long duration;
    public float minValue;
    public float maxValue;
    /**
     * Reset to minValue by setMinValue. For example, setProgress(30).setMinValue(10) leaves
     * progress at 10, while the reverse order leaves it at 30.
     */
    public float progress;
    /**
     * The setter declares a range starting at 1, but that annotation is only a lint check. Until
     * the setter runs, the field stays 0.
     */
    public int stepSize;
    public String unit;//TextUnit
    public boolean thumbRound;//圆形
    public boolean thumbShadow;//是否显示阴影
    public int textPadding;
    public int thumbOffset;
    public int thumbPadding;
    public int thumbBorder;
    /**
     * Held in pixels, because setTrackHeight converts its argument from sp.
     */
    public int trackHeight;
    /**
     * setTrackStartColor writes both this field and trackEndColor. Two different ends need
     * setTrackEndColor to run after it.
     */
    public int trackStartColor;
    public int trackEndColor;
    public int trackBackgroundColor;
    public int trackProgressColor;
    public boolean showSectionMarkLine;//是否显示刻度标记线条
    public boolean autoAdjustSectionMark;//是否自动调整刻度标记
    public int sectionStep;
    public int sectionCount;
    public int sectionRadius;
    /**
     * Held in pixels through spToPx. For example, 14 at a scale factor of 2.0 is stored as 28.
     */
    public int sectionTextSize;
    public int sectionTextSpacing;
    public boolean showSectionText;//是否显示刻度文字
    /**
     * Holds the caller's array reference as assigned, so later edits to that array show up here.
     */
    public String[] sectionTexts;
    public boolean showTextInside;
    public boolean showBubble;//是否显示气泡
    /**
     * Held in pixels, because setThumbSize converts from sp.
     */
    public int thumbSize;
    public int thumbDiameter;
    public boolean showSectionLabel;//是否显示标记Label
    public boolean reverse;//反转，默认不反转
    public int thumbTextColor;
    public int thumbStrokeColor;
    public boolean touchable;
    public boolean showTrack;
    public boolean showDetail;
    public float trackRadius;
    public float thumbRadius;
    public boolean showAlways;
    public int sectionTextColor;
    public NumberFormat numberFormat;

    public int thumbShadowColor;

    /**
     * Only the seek bar is set here. Every other field keeps its Java default (0, false or null)
     * until its setter runs or the public field is written directly.
     */
    public SeekBarConfigBuilder(SignSeekBar seekBar) {
        this.seekBar = seekBar;
    }


    public int getSectionTextColor() {
        return sectionTextColor;
    }

    public SeekBarConfigBuilder setThumbPadding(int thumbPadding) {
        this.thumbPadding = thumbPadding;
        return this;
    }

    /**
     * Returns pixels, not the sp value that was passed to setSectionTextSize.
     */
    public int getSectionTextSize() {
        return sectionTextSize;
    }

    public SeekBarConfigBuilder setTextPadding(int textPadding) {
        this.textPadding = textPadding;
        return this;
    }

    public int getSectionTextSpacing() {
        return sectionTextSpacing;
    }

    public SeekBarConfigBuilder setSectionTextColor(@ColorInt int mSectionTextColor) {
        this.sectionTextColor = mSectionTextColor;
        return this;
    }

    public float getThumbRadius() {
        return thumbRadius;
    }

    public SeekBarConfigBuilder setSectionTextSize(int sectionTextSize) {
        this.sectionTextSize = SystemUtils.spToPx(sectionTextSize);
        return this;
    }

    public int getTrackColorPrimary() {
        return trackColorPrimary;
    }

    public SeekBarConfigBuilder setSectionTextSpacing(int sectionTextSpacing) {
        this.sectionTextSpacing = sectionTextSpacing;
        return this;
    }

    public int getTrackBackgroundColor() {
        return trackBackgroundColor;
    }

    public SeekBarConfigBuilder setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius;
        return this;
    }

    public int getTrackProgressColor() {
        return trackProgressColor;
    }

    public SeekBarConfigBuilder setTrackColorPrimary(@ColorInt int trackColor) {
        this.trackColorPrimary = trackColor;
        return this;
    }

    public float getTrackRadius() {
        return trackRadius;
    }

    public SeekBarConfigBuilder setTrackBackgroundColor(int trackBackgroundColor) {
        this.trackBackgroundColor = trackBackgroundColor;
        return this;
    }

    public int getThumbTextColor() {
        return thumbTextColor;
    }

    public SeekBarConfigBuilder setTrackProgressColor(int trackProgressColor) {
        this.trackProgressColor = trackProgressColor;
        return this;
    }

    /**
     * Returns pixels, not the sp value that was passed to setTrackHeight.
     */
    public int getTrackHeight() {
        return trackHeight;
    }

    public SeekBarConfigBuilder setTrackRadius(float trackRadius) {
        this.trackRadius = trackRadius;
        return this;
    }

    public int getTrackStartColor() {
        return trackStartColor;
    }

    public SeekBarConfigBuilder setThumbTextColor(@ColorInt int thumbTextColor) {
        this.thumbTextColor = thumbTextColor;
        return this;
    }

    public int getThumbShadowColor() {
        return thumbShadowColor;
    }

    public SeekBarConfigBuilder setTrackHeight(int trackHeight) {
        // The sp unit also applies the system font scale, so the track height grows with the
        // user's text size setting.
        this.trackHeight = SystemUtils.spToPx(trackHeight);
        return this;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Flag setters without an argument, like this one, can only turn a flag on. Turning it off
     * again means writing the public field directly.
     */
    public SeekBarConfigBuilder setShowTrack() {
        this.showTrack = true;
        return this;
    }

    public boolean getThumbRound() {
        return thumbRound;
    }

    public SeekBarConfigBuilder setTrackStartColor(@ColorInt int trackColor) {
        this.trackStartColor = trackColor;
        // Both ends get the same color. For example, setTrackEndColor(B).setTrackStartColor(A)
        // ends with both ends A, so the end color has to be set second.
        this.trackEndColor = trackColor;
        return this;
    }

    public boolean getShowAlways() {
        return showAlways;
    }

    public SeekBarConfigBuilder setThumbShadowColor(int thumbShadowColor) {
        this.thumbShadowColor = thumbShadowColor;
        return this;
    }

    public boolean getShowBubble() {
        return showBubble;
    }

    public boolean getShowDetail() {
        return showDetail;
    }

    public boolean isShowSectionLabel() {
        return showSectionLabel;
    }

    public boolean getTouchable() {
        return touchable;
    }

    public boolean getThumbShadow() {
        return thumbShadow;
    }

    public boolean getAutoAdjustSectionMark() {
        return autoAdjustSectionMark;
    }

    public boolean getReverse() {
        return reverse;
    }

    public boolean getShowTextInside() {
        return showTextInside;
    }

    public boolean getShowSectionMarkLine() {
        return showSectionMarkLine;
    }

    public boolean getShowTrack() {
        return showTrack;
    }

    public boolean isShowSectionText() {
        return showSectionText;
    }

    //其它设置====================================================================================
    public SeekBarConfigBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public SeekBarConfigBuilder setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public SeekBarConfigBuilder setThumbRound() {
        this.thumbRound = true;
        return this;
    }

    public SeekBarConfigBuilder setMinValue(float minValue) {
        this.minValue = minValue;
        // Moves progress to the new minimum as well, so any setProgress call must come after this
        // one.
        this.progress = minValue;
        return this;
    }

    public SeekBarConfigBuilder setSectionTexts(String[] sectionTexts) {
        this.sectionTexts = sectionTexts;
        return this;
    }

    public SeekBarConfigBuilder setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    /**
     * Call this after all setters. It passes this same builder object to the seek bar, and no
     * field is checked or adjusted here first.
     */
    public void show() {
        seekBar.config(this);
    }

    public SeekBarConfigBuilder setShowBubble() {
        this.showBubble = true;
        return this;
    }

    public SeekBarConfigBuilder setShowAlways() {
        this.showAlways = true;
        return this;
    }


    /**
     * Overwrites three other colors. For example, setDefaultColor(red).setThumbColor(blue) gives a
     * blue thumb with a red track primary and red thumb text, while the reverse order makes all of
     * them red.
     */
    public SeekBarConfigBuilder setDefaultColor(@ColorInt int defaultColor) {
        this.defaultColor = defaultColor;
        this.trackColorPrimary = defaultColor;
        this.thumbTextColor = defaultColor;
        this.thumbColor = defaultColor;
        return this;
    }

    public SeekBarConfigBuilder setNumberFormat(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
        return this;
    }

    public SeekBarConfigBuilder setThumbStrokeColor(int thumbStrokeColor) {
        this.thumbStrokeColor = thumbStrokeColor;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The lower bound of 1 comes from a lint annotation only. A value of 0 or a negative value is
     * still stored at runtime.
     */
    public SeekBarConfigBuilder setSectionStep(@IntRange(from = 1) int sectionStep) {
        this.sectionStep = sectionStep;
        return this;
    }

    public String[] getSectionTexts() {
        return sectionTexts;
    }

    /**
     * Must run after setTrackStartColor, which overwrites this field.
     */
    public SeekBarConfigBuilder setTrackEndColor(@ColorInt int trackColor) {
        this.trackEndColor = trackColor;
        return this;
    }

    public NumberFormat getNumberFormat() {
        return numberFormat;
    }

    /**
     * As with setSectionStep, the annotation is not enforced at runtime.
     */
    public SeekBarConfigBuilder setStepSize(@IntRange(from = 1) int stepSize) {
        this.stepSize = stepSize;
        return this;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public SeekBarConfigBuilder setThumbOffset(int thumbOffset) {
        this.thumbOffset = thumbOffset;
        return this;
    }

    public float getMinValue() {
        return minValue;
    }

    public SeekBarConfigBuilder setThumbSize(int thumbSize) {
        // Converts from sp, so getThumbSize returns pixels.
        this.thumbSize = SystemUtils.spToPx(thumbSize);
        return this;
    }

    /**
     * Returns minValue after setMinValue unless setProgress ran later.
     */
    public float getProgress() {
        return progress;
    }

    public SeekBarConfigBuilder setShowDetail() {
        this.showDetail = true;
        return this;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public SeekBarConfigBuilder setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public int getThumbStrokeColor() {
        return thumbStrokeColor;
    }

    public SeekBarConfigBuilder setShowSectionLabel() {
        this.showSectionLabel = true;
        return this;
    }

    public int getSectionStep() {
        return sectionStep;
    }

    public SeekBarConfigBuilder setTouchable() {
        this.touchable = true;
        return this;
    }

    public int getTrackEndColor() {
        return trackEndColor;
    }

    public SeekBarConfigBuilder setThumbShadow() {
        this.thumbShadow = true;
        return this;
    }

    public int getStepSize() {
        return stepSize;
    }

    public SeekBarConfigBuilder setShowSectionText() {
        this.showSectionText = true;
        return this;
    }

    public int getThumbOffset() {
        return thumbOffset;
    }

    /**
     * Unlike the argument-free flag setters, this takes a boolean and can also clear the flag.
     */
    public SeekBarConfigBuilder setAutoAdjustSectionMark(boolean autoAdjustSectionMark) {
        this.autoAdjustSectionMark = autoAdjustSectionMark;
        return this;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    /**
     * Takes a boolean, so it can also restore the default of not reversed.
     */
    public SeekBarConfigBuilder setReverse(boolean reverse) {
        this.reverse = reverse;
        return this;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public SeekBarConfigBuilder setShowTextInside() {
        this.showTextInside = true;
        return this;
    }

    public int getSectionRadius() {
        return sectionRadius;
    }

    /**
     * Takes a boolean, so the mark line can also be switched back off.
     */
    public SeekBarConfigBuilder setShowSectionMarkLine(boolean showSectionMarkLine) {
        this.showSectionMarkLine = showSectionMarkLine;
        return this;
    }

    public int getThumbDiameter() {
        return thumbDiameter;
    }

    public SeekBarConfigBuilder setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    public int getThumbBorder() {
        return thumbBorder;
    }

    public SeekBarConfigBuilder setSectionRadius(int sectionRadius) {
        this.sectionRadius = sectionRadius;
        return this;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public SeekBarConfigBuilder setThumbDiameter(int thumbDiameter) {
        this.thumbDiameter = thumbDiameter;
        return this;
    }

    public int getThumbPadding() {
        return thumbPadding;
    }

    public SeekBarConfigBuilder setThumbBorder(int thumbBorder) {
        this.thumbBorder = thumbBorder;
        return this;
    }

    public int getTextPadding() {
        return textPadding;
    }

    public SeekBarConfigBuilder setThumbColor(@ColorInt int thumbColor) {
        this.thumbColor = thumbColor;
        return this;
    }
}
