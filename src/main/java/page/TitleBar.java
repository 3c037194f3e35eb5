/*
 * The set of operations for a page title bar: visibility, texts, colors, icons and theme for the
 * left, center and right areas, plus direct access to its views. TitleBarViews bundles the view
 * references that an implementation returns from getViews. TitleBarListener receives clicks on the
 * title, back, close and indexed left and right items.
 */
package page;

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

import com.brisatix.weex.model.WeexPageTheme;

public interface TitleBar {

    View getView();

    void setVisibility(int visibility);

    TextView getRightTextView();

    void hideTitleBar();

    void reset();
    //设置左键文字
    void setLeftText(String text);
    //显示左键标题栏
    void showLeftButton();
    //设置右键文字
    void setRightText(String text);

    /**
     * Takes only the text here; the overload below also takes the theme to apply.
     */
    void setTitleAndTheme(String text);

    void setIconWithColor(@DrawableRes int resource, @ColorInt int color);
    //隐藏
    void hide();

    void setTextSize(float size);

    void setTextWithColor(String text, int color);

    void show();

    void setVisible(boolean visible);

    void setRightTextRes(@StringRes int stringRes);

    void hideClose();

    void setBackgroundColorRes(@ColorRes int colorRes);

    void setBackgroundColor(@ColorInt int color);

    void setElevation(float elevation);

    void setBackVisible(boolean visible);

    void setTitleRes(@StringRes int stringRes);

    void setTitle(String title);

    void setTitleColor(int color);

    void setTitleColorRes(@ColorRes int colorRes);
    //设置图标
    void setIcon(Drawable icon, int iconNormalColor);

    void setDividerVisible(boolean visible);

    //标题栏主题
    void applyTheme(WeexPageTheme theme);

    void setTitleAndTheme(String title, WeexPageTheme theme);
    //获取view
    TitleBarViews getViews();

    /**
     * A plain holder of public view fields, filled in by an implementation and returned by
     * getViews; any field may be null if that implementation has no such view.
     */
    class TitleBarViews {
        public RelativeLayout headerLayout;
        //头部的返回键
        public ImageView backIcon;
        //头部的返回文字
        public TextView backText;
        public ImageView closeIcon;
        public TextView closeText;
        public View shadowView;
        public FrameLayout centerContainer;
        public LinearLayout actionLayout;
        /**
         * Parallel arrays for the right-hand action items; the index passed to onTbRight refers to
         * an entry in them.
         */
        public TextView[] rightTexts;
        public ImageView[] rightIcons;


        public TextView titleText;
        public View divider;
    }

    void setHeight(int height);

    /**
     * Receives title-bar clicks; DefaultPageHost hands its listener to the StandaloneTitleBar it
     * creates.
     */
    interface TitleBarListener {

        void onTbTitle(View v);

        void onTbBack();

        void onTbClose(View v);

        void onTbLeft(View v, int index);

        void onTbRight(View v, int index);


    }


    void addCustomView(View v);

    void setIconRes(@DrawableRes int iconRes);

    void clearRight();

    ImageView getBackButton();

    void showDivider();

    void hideBackButton();

    void rotateTitleIcon();

    void hideCenter();

    /**
     * Takes a drawable resource and a color resource together.
     */
    void setBackgroundRes(@DrawableRes int backgroundRes, @ColorRes int backgroundColorRes);

    void hideDivider();


}
