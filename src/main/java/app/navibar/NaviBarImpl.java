/*
 * Builds a navigation bar from an inflated layout and keeps references to its parts in a
 * NaviBarViews holder; the constructor inflates and binds the views, so setters work right after
 * construction. Clicks on the left and right views bound in bindViews come back to onClick, which
 * maps each view to a NaviBarListener callback. Theming goes through applyTheme, which picks one
 * of three color schemes by code and notifies an optional ThemeListener before recoloring the back
 * icon, title icon, background, title and first right text. cacheTheme and restoreTheme keep
 * themes in a map keyed by tag so a page can apply one again later.
 */
package app.navibar;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.brisatix.app.R;
import com.brisatix.app.model.BrisatixPageTheme;

import java.util.HashMap;
import java.util.Map;

import text.TextTranslator;

public class NaviBarImpl implements NaviBar, View.OnClickListener {
    /**
     * The Activity passed to the constructor; every inflation, drawable and color lookup here
     * resolves against it.
     */
    public Context context;
    public NaviBar.NaviBarListener listener;
    public NaviBar.NaviBarViews views;
    public View navBarView;
    /**
     * One theme per tag: a later cacheTheme with the same tag overwrites the entry, and HashMap
     * accepts a null tag or null theme.
     */
    public Map<String, BrisatixPageTheme> themeCache = new HashMap<>();
    /**
     * Not set by the constructor, so it stays null until assigned; while null, the theme methods
     * skip the notify step and only recolor the views.
     */
    public ThemeListener themeListener;

    public NaviBarImpl(Activity act, NaviBar.NaviBarListener listener) {
        this.context = act;
        this.listener = listener;
        views = new NaviBarViews();
        // bindViews must run before initDefaults and before any setter, because the setters
        // dereference views; the holder created just above is replaced inside bindViews.
        bindViews();
        initDefaults();
    }

    @Override
    public void setTitleRes(@StringRes int strId) {
        if (views.titleText != null) {
            // The text is resolved through TextTranslator with the title view's own context
            // instead of being set from the resource directly.
            views.titleText.setText(TextTranslator.getInstance().getString(views.titleText.getContext(), strId));
        }
    }

    @Override
    public void setLeftIconRes(int resId) {
        // leftIcon1 is the view whose click is reported as onTbBack.
        views.leftIcon1.setImageResource(resId);
    }

    @Override
    public void setRightTextRes(@StringRes int rightText) {
        // The right-text setters here and below only touch rightTexts[0]; the second right text
        // keeps whatever it had.
        if (views.rightTexts[0] != null) {
            views.rightTexts[0].setText(TextTranslator.getInstance().getString(views.rightTexts[0].getContext(), rightText));
        }
    }

    @Override
    public void setTitleSize(float textSize) {
        if (views.titleText != null) {
            views.titleText.setTextSize(textSize);
        }
    }

    @Override
    public void setTitle(String text) {
        if (views.titleText != null) {
            views.titleText.setText(TextTranslator.getInstance().convert(text));
        }
    }

    @Override
    public void applyTheme(BrisatixPageTheme theme) {
        // A null theme and any code other than 0, 1 or 2 leave the bar unchanged.
        if (theme != null) {
            // 0: default theme, 1: dark theme, 2: custom background and text colors
            switch (theme.getTheme()) {
                case 0: {
                    applyDefaultTheme();
                    break;
                }
                case 1: {
                    applyDarkTheme();
                    break;
                }
                case 2: {
                    // Code 2 takes both colors from the theme itself, so the same back and close
                    // drawables are tinted with the theme's text color over its background color.
                    applyWhiteTheme(theme.getBgColor(), theme.getColor());
                    break;
                }
            }
        }
    }

    @Override
    public void cacheTheme(String tag, BrisatixPageTheme theme) {
        // A null theme is still stored under the tag even though applyTheme ignores it.
        applyTheme(theme);
        this.themeCache.put(tag, theme);
    }

    @Override
    public void restoreTheme(String tag) {
        // If the tag was never cached, get returns null, so nothing is recolored and null is then
        // stored under that tag; if it was cached, the same theme is applied again and put back
        // unchanged.
        cacheTheme(tag, this.themeCache.get(tag));
    }


    public void bindViews() {
        // Inflated with a null parent, so the bar is not attached anywhere; the host has to add
        // the view returned by getView to its own layout.
        navBarView = LayoutInflater.from(context).inflate(R.layout.layout_navibar, null);
        // A fresh holder is made on every call, so a holder obtained earlier through getViewHolder
        // would keep pointing at the previous views.
        views = new NaviBarViews();
        views.rootView = navBarView.findViewById(R.id.nbRoot);
        views.divider = navBarView.findViewById(R.id.line);
        views.leftIcon1 = (ImageView) navBarView.findViewById(R.id.nbLeftIv1);
        views.leftIcon1.setOnClickListener(this);
        views.leftText1 = (TextView) navBarView.findViewById(R.id.nbLeftTv1);
        views.leftText1.setOnClickListener(this);
        views.leftText2 = (TextView) navBarView.findViewById(R.id.nbLeftTv2);
        views.leftText2.setOnClickListener(this);
        views.leftIcon2 = (ImageView) navBarView.findViewById(R.id.nbLeftIv2);
        views.leftIcon2.setOnClickListener(this);
        // Four right icon slots and two right text slots; their array positions are the index that
        // onClick passes to onTbRight.
        views.rightIcons = new ImageView[4];
        views.rightIcons[0] = (ImageView) navBarView.findViewById(R.id.nbRightIv1);
        views.rightIcons[0].setOnClickListener(this);
        views.rightIcons[1] = (ImageView) navBarView.findViewById(R.id.nbRightIv2);
        views.rightIcons[1].setOnClickListener(this);
        views.rightIcons[2] = (ImageView) navBarView.findViewById(R.id.nbRightIv3);
        views.rightIcons[2].setOnClickListener(this);
        views.rightIcons[3] = (ImageView) navBarView.findViewById(R.id.nbRightIv4);
        views.rightIcons[3].setOnClickListener(this);
        views.rightTexts = new TextView[2];
        views.rightTexts[0] = (TextView) navBarView.findViewById(R.id.nbRightTv1);
        views.rightTexts[0].setOnClickListener(this);
        views.rightTexts[1] = (TextView) navBarView.findViewById(R.id.nbRightTv2);
        views.rightTexts[1].setOnClickListener(this);
        views.titleText = (TextView) navBarView.findViewById(R.id.nbTitle);
    }

    /**
     * Tints leftIcon2, not leftIcon1; SRC_ATOP paints the color only over the drawable's opaque
     * pixels, so the icon keeps its shape.
     */
    public void setLeftIcon2Tinted(@DrawableRes int drawableId, @ColorRes int colorResId) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        drawable.setColorFilter(ContextCompat.getColor(context, colorResId), PorterDuff.Mode.SRC_ATOP);
        views.leftIcon2.setImageDrawable(drawable);
    }

    public void setLeftIcon2TintedColor(@DrawableRes int drawableId, int color) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.leftIcon2.setImageDrawable(drawable);
    }

    public void applyWhiteTheme(@ColorInt int bgColor, @ColorInt int textColor) {
        if (themeListener != null) {
            themeListener.onBackgroundColor(bgColor);
        }
        // All three themes use the same back and close drawables and differ only in tint,
        // background and divider.
        setLeftIconTintedColor(R.drawable.ic_white_back, textColor);
        setTitleDrawableTintedColor(R.drawable.ic_white_close, textColor);
        setBackgroundColor(bgColor);
        setTitleColor(textColor);
        setRightTextColor(textColor);
        // The custom and default themes hide the divider, while the dark theme shows it.
        hideDivider();
    }

    public void applyDefaultTheme() {
        if (themeListener != null) {
            themeListener.onDefaultTheme();
        }
        // Default scheme: icons and texts in the cff color over a c33 background.
        setLeftIconTinted(R.drawable.ic_white_back, R.color.cff);
        setTitleDrawableTinted(R.drawable.ic_white_close, R.color.cff);
        setBackgroundColor(ContextCompat.getColor(context, R.color.c33));
        setTitleColorRes(R.color.cff);
        setRightTextColorRes(R.color.cff);
        hideDivider();
    }

    public void applyDarkTheme() {
        if (themeListener != null) {
            themeListener.onDarkTheme();
        }
        // Dark scheme: icons and texts in the c4a color over a cff background, with the divider
        // shown.
        setLeftIconTinted(R.drawable.ic_white_back, R.color.c4a);
        setTitleDrawableTinted(R.drawable.ic_white_close, R.color.c4a);
        setBackgroundColor(ContextCompat.getColor(context, R.color.cff));
        setTitleColorRes(R.color.c4a);
        setRightTextColorRes(R.color.c4a);
        showDivider();
    }

    public void setLeftIcon(@DrawableRes int drawableId) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        views.leftIcon1.setImageDrawable(drawable);
    }

    public void setLeftIconTinted(@DrawableRes int drawableId, @ColorRes int colorResId) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        int color = ContextCompat.getColor(context, colorResId);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.leftIcon1.setImageDrawable(drawable);
    }

    public void setLeftIconTintedColor(@DrawableRes int drawableId, int color) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        views.leftIcon1.setImageDrawable(drawable);
    }

    public void setTitleDrawable(@DrawableRes int drawableId) {
        if (views.titleText != null) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            // Puts the drawable at the right of the title at its intrinsic size; the null
            // arguments also clear any left, top or bottom compound drawable.
            views.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    public void setTitleDrawableTinted(@DrawableRes int drawableId, @ColorRes int colorResId) {
        if (views.titleText != null) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            int color = ContextCompat.getColor(context, colorResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    public void setTitleDrawableTintedColor(@DrawableRes int drawableId, int color) {
        if (views.titleText != null) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            views.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public void setRightIconDrawable(Drawable drawable, int index) {

    }

    @Override
    public void setTitleIcon(@DrawableRes int drawableId) {
        setTitleDrawable(drawableId);
    }

    @Override
    public void setTitleIconTinted(@DrawableRes int drawableId, @ColorRes int colorResId) {
        setTitleDrawableTinted(drawableId, colorResId);
    }

    @Override
    public void setTitleIconTintedColor(@DrawableRes int drawableId, int color) {
        setTitleDrawableTintedColor(drawableId, color);
    }

    @Override
    public View getView() {
        return navBarView;
    }

    @Override
    public void initDefaults() {

    }

    @Override
    public void showFor(String uri) {
        // The uri is not read; this behaves exactly like show().
        show();
    }

    @Override
    public void reset() {

    }

    @Override
    public void setCustomTitleView(View customView) {

    }

    @Override
    public void setBackgroundAlpha(float alpha) {
        // The fraction is scaled and truncated, e.g. 0.5 gives (int) 127.5 = 127 and 1.0 gives
        // 255; it acts on whatever drawable currently backs the root, such as the one set by
        // setBackgroundColor.
        views.rootView.getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Every theme method routes its background color through here, so the whole root view
        // changes color.
        views.rootView.setBackgroundColor(color);
    }

    @Override
    public void hideRightIcon() {
        if (views.leftIcon2 != null) {
            views.leftIcon2.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRightTextColorRes(@ColorRes int rightText) {
        if (views.rightTexts[0] != null) {
            views.rightTexts[0].setTextColor(ContextCompat.getColor(context, rightText));
        }
    }

    @Override
    public void clearButtons() {

    }

    @Override
    public void clearRightButtons() {

    }

    @Override
    public void hideDivider() {
        if (views.divider != null) {
            views.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void hide() {
        if (views.rootView != null) {
            views.rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public ImageView getRightIconView() {
        return null;
    }

    @Override
    public void setTitleEnabled(boolean enabled) {

    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public void setRightTextAndColor(String text, int color) {

    }

    @Override
    public void setRightTextColor(int color) {
        if (views.rightTexts[0] != null) {
            views.rightTexts[0].setTextColor(color);
        }
    }

    @Override
    public void showLeftIcon() {
        if (views.leftIcon1 != null) {
            views.leftIcon1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLeftEnabled(boolean enabled) {

    }

    @Override
    public void setBackVisible(boolean isImmersion) {
        // this bar lays out no content below it, so there is no margin to change
    }

    @Override
    public void setRightIconView(View imageView) {
    }

    @Override
    public void setRightEnabled(boolean enabled) {

    }

    @Override
    public void setRightText(String text) {
        if (views.rightTexts[0] != null) {
            views.rightTexts[0].setText(TextTranslator.getInstance().convert(text));
        }
    }

    @Override
    public void hideLeftIcon() {
        if (views.leftIcon1 != null) {
            views.leftIcon1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, every click is ignored.
        if (listener != null) {
            // Right texts are checked first, then right icons, then title and left views; the
            // first match returns. Indices overlap, e.g. tapping nbRightTv2 and tapping nbRightIv2
            // both give onTbRight(v, 1), so a listener must compare v to tell them apart.
            if (views.rightTexts != null) {
                for (int i = 0; i < views.rightTexts.length; i++) {
                    if (v == views.rightTexts[i]) {
                        listener.onTbRight(v, i);
                        return;
                    }
                }
            }
            if (views.rightIcons != null) {
                for (int i = 0; i < views.rightIcons.length; i++) {
                    if (v == views.rightIcons[i]) {
                        listener.onTbRight(v, i);
                        return;
                    }
                }
            }
            if (v == views.titleText) {
                listener.onTbTitle(v);
            } else if (v == views.leftIcon1) {
                // The back callback gets no view, while the close callback receives whichever of
                // the three other left views was tapped.
                listener.onTbBack();
            } else if (v == views.leftText1 || v == views.leftIcon2 || v == views.leftText2) {
                listener.onTbClose(v);
            }
        }
    }

    @Override
    public NaviBar.NaviBarViews getViewHolder() {
        // Returns the live holder, so its fields are the same view references the bar itself
        // changes.
        return views;
    }

    @Override
    public void setTitleColor(int color) {
        if (this.views.titleText != null) {
            this.views.titleText.setTextColor(color);
        }
    }

    @Override
    public void showDivider() {
        if (views.divider != null) {
            views.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        if (views.rootView != null) {
            views.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitleColorRes(@ColorRes int colorResId) {
        if (views.titleText != null) {
            // ContextCompat resolves the resource id to an ARGB int against this context before it
            // is applied.
            int color = ContextCompat.getColor(context, colorResId);
            views.titleText.setTextColor(color);
        }
    }

    @Override
    public void showRightIcon() {
        if (views.leftIcon2 != null) {
            views.leftIcon2.setVisibility(View.VISIBLE);
        }
    }
}
