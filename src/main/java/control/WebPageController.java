package control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisatix.webview.bean.PageTheme;

/**
 * The title bar of a web page container: title, back/close icons, right texts and icons, its
 * theme per page url, visibility and the immersive status bar.
 */
public interface WebPageController {

    void onViewReady(View rootLayout);

    void showRightText();

    TextView getRightText();

    void setNavigationIcon(int resId);

    void hideByUrl(String url);

    void showToolbar();

    void showForUrl(String url);

    void applyDefaultStyle();

    void putTheme(String url, PageTheme pageTheme);

    void putTitle(String url, String title);

    void showTitleByUrl(String url);

    void applyTheme(PageTheme pageTheme);

    void setImmersion(boolean immersion, boolean darkFont);

    void setToolbarAlpha(float progress);

    void setBackgroundColor(int bgColor);

    void hideRightText();

    void hideCloseIcon();

    void setRightTextColorRes(int color);

    void hideLine();

    void hide();

    void show();

    void setTitleRes(int resId);

    void showBackIcon();

    void setRightText(String rightText);

    void hideBackIcon();

    void setTitle(String title);

    void setTitleTextColor(int titleTextColor);

    void setRightTextColor(int color);

    void setTitleRightIconTintRes(int icon, int color);

    void showCloseIcon();

    void setTitleRightIconTint(int icon, int color);

    void setTitleRightIcon(int icon);

    ImageView getRightIcon();

    void initRightClickListener();

    void applyThemeByUrl(String url);

    ToolbarViews getToolbarViews();

    void setTitleTextColorInt(int color);

    void showLine();

    /** The title's colour as a colour value. */
    default void setTextColor(int color) {
        setTitleTextColorInt(color);
    }

    /** The back icon and the bar's background colour, as a page's bridge call sets them. */
    default void setBackIcon(int resId, int bgColor) {
        setNavigationIcon(resId);
        setBackgroundColor(bgColor);
    }

    /** Hides the bar for this page url (it stays hidden when the page is shown again). */
    default void hideToolbar(String url) {
        hideByUrl(url);
    }

    /** Clicks on the title bar, handed to the page's container. */
    interface ToolbarClickListener {
        void onTbBack();

        void onTbClose(View view);

        void onTbLeft(View view, int position);

        void onTbRight(View view, int position);

        void onTbTitle(View view);
    }

    interface ToolBarListener extends ToolbarClickListener {
    }

    /** The title bar's views that the right-click listener matches a clicked view against. */
    class ToolbarViews {
        public ImageView[] rightIcons;
        public TextView[] rightTexts;
        public LinearLayout leftButtonGroup;
        public RelativeLayout normalLeftGroup;
    }
}
