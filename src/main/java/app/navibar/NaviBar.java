/*
 * Declares the operations a navigation bar offers a page: setting title, left and right texts and
 * icons, enabling and showing parts, coloring and theming the bar, and showing or hiding the bar
 * and its divider. Themes can be stored under a tag with cacheTheme and reapplied with
 * restoreTheme. Clicks come back through the nested NaviBarListener, and NaviBarViews gives
 * callers direct access to the bar's views.
 */
package app.navibar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.brisatix.app.model.BrisatixPageTheme;

public interface NaviBar {

    void setTitleRes(@StringRes int strId);

    void setTitle(String text);

    void setTitleColor(@ColorInt int color);

    void setTitleColorRes(@ColorRes int colorResId);

    void setTitleSize(float textSize);

    void setTitleIcon(@DrawableRes int drawableId);

    void setTitleIconTinted(@DrawableRes int drawableId, @ColorRes int colorResId);

    void setTitleIconTintedColor(@DrawableRes int drawableId, @ColorInt int color);

    void setCustomTitleView(View customView);

    void setLeftIconRes(int resId);

    void clearButtons();

    void showLeftIcon();

    void hideLeftIcon();

    void setRightText(String text);

    void setRightTextAndColor(String text, int color);

    void setRightTextColor(@ColorInt int color);

    void setRightTextColorRes(@ColorRes int rightText);

    void setRightTextRes(@StringRes int rightText);

    void setRightIconDrawable(Drawable drawable, int index);

    void clearRightButtons();

    void hideRightIcon();

    void showRightIcon();

    void setLeftEnabled(boolean enabled);

    void setBackVisible(boolean isImmersion);

    void setRightIconView(View imageView);

    void setRightEnabled(boolean enabled);

    void setTitleEnabled(boolean enabled);

    /**
     * NaviBarImpl reads alpha as a fraction and scales it to the 0 to 255 range on the root
     * background.
     */
    void setBackgroundAlpha(float alpha);

    void setBackgroundColor(@ColorInt int color);

    void applyTheme(BrisatixPageTheme theme);

    /**
     * In NaviBarImpl the theme is applied first and then stored under the tag, replacing any theme
     * stored there before.
     */
    void cacheTheme(String tag, BrisatixPageTheme theme);

    void restoreTheme(String tag);

    void show();

    void hide();

    void hideDivider();

    void showDivider();

    NaviBarViews getViewHolder();

    View getView();

    void initDefaults();

    void showFor(String uri);

    void reset();

    /**
     * NaviBarImpl sends onTbBack for the first left icon, onTbClose with the tapped view for the
     * other left views, and onTbRight with a slot index for the right views.
     */
    interface NaviBarListener {

        void onTbClose(View v);

        void onTbBack();

        void onTbLeft(View v, int index);

        void onTbRight(View v, int index);

        void onTbTitle(View v);
    }

    class NaviBarViews {
        public RelativeLayout titleLayout;
        public ImageView leftIcon1;
        public ImageView leftIcon2;
        public TextView leftText1;
        public TextView leftText2;
        public TextView titleText;
        /**
         * NaviBarImpl sizes this array to two and rightIcons to four; the index given to onTbRight
         * is a position in whichever array held the tapped view, so the two arrays can report the
         * same index.
         */
        public TextView[] rightTexts;
        public ImageView[] rightIcons;
        public View rootView;
        public FrameLayout contentFrame;
        public LinearLayout rightLayout;
        public View divider;
    }

    ImageView getRightIconView();

    TextView getTitleView();
}
