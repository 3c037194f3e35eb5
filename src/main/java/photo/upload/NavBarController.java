/*
 * Drives a web page's toolbar, status bar and layout offsets behind the WebPageController
 * interface. Theme and status bar changes go through an ImmersionBarHelper, while view changes go
 * to the toolbar widget and to two layouts: rootLayout, whose background and position below the
 * toolbar change, and contentLayout, whose top margin is set for the status bar or notch. Three
 * maps remember per-URL themes, per-URL titles and hidden hosts, so a page can restore its look
 * later via applyThemeByUrl, showTitleByUrl and showForUrl. Toolbar clicks are forwarded to a
 * ToolbarClickListener.
 */
package photo.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.brisatix.ui.R;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.webview.bean.PageTheme;

import java.util.HashMap;
import java.util.Map;

import control.StatusBarController;
import control.WebPageController;

import keyboard.KeyboardUtils;

import app.resource.NotchUtils;
import app.resource.ScreenUtils;

/**
 * 顶部导航控制层
 */
public class NavBarController implements WebPageController {

    public ViewGroup rootLayout;//内容主体在最外层的页面
    public ViewGroup contentLayout;//内层页面
    public Context context;

    public BrisatixToolbar toolbar;
    public StatusBarController statusBarController;//状态栏设置
    public WebPageController.ToolbarClickListener tbClickListener;//顶部操作监听
    /**
     * 记录是否沉浸式显示
     */
    public boolean immersive;
    /**
     * Keyed by full URL string; filled by putTheme and read by applyThemeByUrl.
     */
    public Map<String, PageTheme> themeByUrl = new HashMap<>();
    public Map<String, String> titleByUrl = new HashMap<>();
    /**
     * Keyed by host only, so hiding one URL keeps every URL on that host hidden for showForUrl; no
     * method here removes entries.
     */
    public Map<String, Boolean> hiddenHosts = new HashMap<>();
    public WebPageController.ToolbarViews toolbarViews;

    /**
     * @param context     用于获取statusBarHeight高度
     */
    public NavBarController(Activity context, ViewGroup rootLayout, ViewGroup contentLayout, BrisatixToolbar toolbar, ToolbarClickListener tbClickListener) {

        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.context = context;
        this.toolbar = toolbar;
        this.tbClickListener = tbClickListener;
        // The status bar controller is always an ImmersionBarHelper bound to the same activity.
        statusBarController = new ImmersionBarHelper(context);
        toolbarViews = new ToolbarViews();
        // Copies the toolbar's child view arrays so the right-click handler can match a clicked
        // view to its index.
        toolbarViews.rightIcons = toolbar.getTbRightIvs();
        toolbarViews.rightTexts = toolbar.getTbRightTvs();
        toolbarViews.leftButtonGroup = toolbar.getLlLeftBtnGroup();
        toolbarViews.normalLeftGroup = toolbar.getRlNormalLeftGroup();


        // These three handlers read the constructor's tbClickListener and toolbar parameters, not
        // the fields, so reassigning the fields later does not change them.
        toolbar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                KeyboardUtils.hideKeyboard(toolbar);
                // The close callback runs 200 ms after the keyboard is asked to hide; the null
                // check happens when the delayed task runs.
                toolbar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tbClickListener != null) {
                            tbClickListener.onTbClose(view);
                        }
                    }
                }, 200);
            }
        });
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                KeyboardUtils.hideKeyboard(toolbar);
                if (tbClickListener != null) {
                    tbClickListener.onTbBack();
                }
            }
        });

        toolbar.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tbClickListener != null) {
                    tbClickListener.onTbTitle(view);
                }
            }
        });

        initRightClickListener();
    }

    @Override
    public void onViewReady(View rootLayout) {

    }

    @Override
    public void showRightText() {
        if (toolbar != null) {
            toolbar.showRightText();
        }
    }

    @Override
    public TextView getRightText() {
        if (toolbar != null) {
            return toolbar.getTvRight();
        }

        return null;
    }

    @Override
    public void setNavigationIcon(int resId) {

        if (toolbar != null) {
            toolbar.setNavigationDrawableResource(resId);
        }
    }

    @Override
    public void hideByUrl(String url) {
        try {
            // A URL without a host yields a null host, which HashMap accepts as a key.
            String host = Uri.parse(url).getHost();
            // The host is recorded before hiding, so later showForUrl calls for that host are
            // ignored.
            hiddenHosts.put(host, true);
            hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToolbar() {
        show();
    }

    @Override
    public void showForUrl(String url) {
        try {
            String host = Uri.parse(url).getHost();
            // Shows the toolbar only if its host was never hidden through hideByUrl.
            if (!hiddenHosts.containsKey(host)) {
                show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyDefaultStyle() {
        // Full toolbar opacity, then non-immersive mode with dark status bar text.
        setToolbarAlpha(1);
        setImmersion(false, true);
    }

    @Override
    public void putTheme(String url, PageTheme pageTheme) {
        // The theme is applied at once and also stored, so applyThemeByUrl can reapply it when the
        // page is shown again.
        applyTheme(pageTheme);
        themeByUrl.put(url, pageTheme);
    }

    @Override
    public void putTitle(String url, String title) {
        // The title is shown in the right text slot, not the toolbar title.
        setRightText(title);
        titleByUrl.put(url, title);
    }

    @Override
    public void showTitleByUrl(String url) {
        // An unknown URL gives null, which setRightText turns into an empty string, clearing the
        // right text.
        String title = titleByUrl.get(url);
        setRightText(title);
    }

    @Override
    public void applyTheme(PageTheme pageTheme) {
        if (toolbar != null && pageTheme != null) {
            // Theme 0 is dark, 1 light and 2 custom; any other value changes nothing.
            switch (pageTheme.getTheme()) {
                case 0:
                    applyDarkTheme();
                    break;
                case 1:
                    applyLightTheme();
                    break;
                case 2:
                    applyCustomTheme(pageTheme.getBgColor(), pageTheme.getColor());
                    break;
            }
        }
    }

    public void applyCustomTheme(@ColorInt int bgColor, @ColorInt int tintColor) {
        // A custom theme with exactly Color.WHITE is routed to the light theme, which also shows
        // the divider line.
        if (bgColor == Color.WHITE) {
            applyLightTheme();
        } else {
            //叠加阴影背景
            rootLayout.setBackgroundColor(bgColor);
            // The status bar helper chooses the text shade from this color, so any background
            // other than its listed light values gets light text.
            statusBarController.setStatusBarColor(bgColor);
            toolbar.setBackIconTint(R.drawable.ic_white_back, tintColor);
            toolbar.setCloseIconTint(R.drawable.ic_white_close, tintColor);
            toolbar.setToolbarBackgroundColor(bgColor);
            toolbar.setTitleTextColorInt(tintColor);
            toolbar.setRightTextColor(tintColor);
            toolbar.hideLine();
        }
    }

    /**
     * Applies the dark status bar first, then gives the root background and toolbar title area a
     * dark resource color with light-tinted icons and text, and hides the divider line.
     */
    public void applyDarkTheme() {
        statusBarController.applyDarkStatusBar();
        rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c33));

        toolbar.setBackIconTintRes(R.drawable.ic_white_back, com.weltanix.ui.R.color.cff);
        toolbar.setCloseIconTintRes(R.drawable.ic_white_close, com.weltanix.ui.R.color.cff);
        toolbar.setTitleBackground(R.color.c33);
        toolbar.setTitleTextColor(com.weltanix.ui.R.color.cff);
        toolbar.setRightTextColorRes(com.weltanix.ui.R.color.cff);
        toolbar.hideLine();
    }

    /**
     * Mirrors applyDarkTheme with a white root, dark-tinted icons and text, and a visible divider
     * line.
     */
    public void applyLightTheme() {
        statusBarController.applyLightStatusBar();
        rootLayout.setBackgroundColor(Color.WHITE);

        toolbar.setBackIconTintRes(R.drawable.ic_white_back, com.weltanix.ui.R.color.c00);
        toolbar.setCloseIconTintRes(R.drawable.ic_white_close, com.weltanix.ui.R.color.c00);
        toolbar.setTitleBackground(com.weltanix.ui.R.color.cff);
        toolbar.setTitleTextColor(com.weltanix.ui.R.color.c00);
        toolbar.setRightTextColorRes(com.weltanix.ui.R.color.c00);
        toolbar.showLine();
    }

    public final void applyStatusBarMargin() {

        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);//状态栏高度
        // Nothing changes when the status bar height is unknown (0) or the SDK is below KitKat.
        if (statusBarHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Fresh RelativeLayout params replace contentLayout's params, so any rules it had are
            // dropped.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // A notch uses the notch height; both other branches use the status bar height.
            if (NotchUtils.hasNotch(context)) {
                //刘海偏移量
                layoutParams.topMargin = NotchUtils.getNotchHeight(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && NotchUtils.hasCutoutFlag()) {
                //槽偏移量
                layoutParams.topMargin = statusBarHeight;
            } else {
                //状态栏 偏移量
                layoutParams.topMargin = statusBarHeight;
            }
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    public final void resetTopMargin() {
        // Replaces contentLayout's params the same way as applyStatusBarMargin, but with a zero
        // top margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = 0;
        contentLayout.setLayoutParams(layoutParams);
    }


    @Override
    public void setImmersion(boolean immersion, boolean darkFont) {
        // The status bar is set first; then rootLayout is placed below the toolbar when not
        // immersive, or fills its parent behind the toolbar when immersive.
        this.statusBarController.setImmersion(immersion, darkFont);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        if (!immersion) {
            layoutParams.addRule(RelativeLayout.BELOW, com.beez.bayarlah.R.id.inc_toolbar);
        }
        rootLayout.setLayoutParams(layoutParams);
        // The content margin is only adjusted while the toolbar is hidden: zero when immersive,
        // the status bar or notch offset otherwise.
        if (!toolbar.visible) {
            if (immersion) {
                resetTopMargin();
            } else {
                applyStatusBarMargin();
            }
        }
    }

    @Override
    public void setToolbarAlpha(float progress) {
        // Maps progress 0..1 to drawable alpha 0..255; for example 0.5 gives (int) 127.5 = 127.
        toolbar.getToolbar().getBackground().setAlpha((int) (progress * 255));
    }

    @Override
    public void setBackgroundColor(int bgColor) {
        if (toolbar != null) {
            // The root background changes too, so the area around the toolbar matches it.
            rootLayout.setBackgroundColor(bgColor);
            toolbar.setToolbarBackgroundColor(bgColor);
        }
    }


    @Override
    public void hideRightText() {
        if (toolbar != null) {
            toolbar.hideRightText();
        }
    }

    @Override
    public void hideCloseIcon() {
        if (toolbar != null) {
            toolbar.hideCloseIcon();
        }
    }

    @Override
    public void setRightTextColorRes(int color) {
        if (toolbar != null) {
            toolbar.setRightTextColorRes(color);
        }
    }

    @Override
    public void hideLine() {
        if (toolbar != null) {
            toolbar.hideLine();
        }
    }

    /**
     * 隐藏导航条
     */
    @Override
    public void hide() {
        // Hides the toolbar only if it is showing, but always re-applies the content margin.
        if (toolbar != null && toolbar.visible) {
            toolbar.hide();
        }
        // Reads the public immersive field, which no method in this class assigns.
        if (this.immersive) {
            resetTopMargin();
        } else {
            applyStatusBarMargin();
        }
    }

    @Override
    public void show() {
        // Acts only when the toolbar was hidden; the content margin is cleared only when a status
        // bar height is known.
        if (toolbar != null && !toolbar.visible) {
            toolbar.show();
            int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            if (statusBarHeight > 0) {
                resetTopMargin();
            }
        }
    }

    @Override
    public void setTitleRes(int resId) {
        if (toolbar != null) {
            toolbar.setTitleRes(resId);
        }
    }

    @Override
    public void showBackIcon() {
        if (toolbar != null) {
            toolbar.showBackIcon();
        }
    }

    @Override
    public void setRightText(String rightText) {
        if (toolbar != null) {
            // Null or empty text becomes "", so the toolbar always receives a non-null string.
            rightText = TextUtils.isEmpty(rightText) ? "" : rightText;
            toolbar.setRightText(rightText);
        }
    }

    @Override
    public void hideBackIcon() {
        if (toolbar != null) {
            toolbar.hideBackIcon();
        }
    }

    @Override
    public void setTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void setTitleTextColor(@ColorRes int titleTextColor) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(titleTextColor);
        }
    }

    @Override
    public void setRightTextColor(int color) {
        if (toolbar != null) {
            toolbar.setRightTextColor(color);
        }

    }

    @Override
    public void setTitleRightIconTintRes(@DrawableRes int icon, @ColorRes int color) {
        if (toolbar != null) {
            toolbar.setTitleRightIconTintRes(icon, color);
        }

    }

    @Override
    public void showCloseIcon() {
        if (toolbar != null) {
            toolbar.showCloseIcon();
        }
    }

    @Override
    public void setTitleRightIconTint(@DrawableRes int icon, int color) {
        if (toolbar != null) {
            toolbar.setTitleRightIconTint(icon, color);
        }

    }

    @Override
    public void setTitleRightIcon(int icon) {

        if (toolbar != null) {
            toolbar.setTitleRightIcon(icon);
        }
    }

    @Override
    public ImageView getRightIcon() {

        if (toolbar != null) {
            return toolbar.getImgRightIcon();
        }

        return null;
    }

    @Override
    public void initRightClickListener() {
        // Called from the constructor, so toolbar is dereferenced without a null check here.
        toolbar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //right icon , right text click
                if (toolbarViews.rightTexts != null) {
                    // Right texts are checked before right icons, and the index reported is within
                    // the matched array, so text 0 and icon 0 both report 0 and the listener tells
                    // them apart by the view.
                    for (int i = 0; i < toolbarViews.rightTexts.length; i++) {
                        if (view == toolbarViews.rightTexts[i] && tbClickListener != null) {
                            tbClickListener.onTbRight(view, i);
                            return;
                        }
                    }
                }

                // A click on a view in neither array, or with no listener set, does nothing.
                if (toolbarViews.rightIcons != null) {
                    for (int i = 0; i < toolbarViews.rightIcons.length; i++) {
                        if (view == toolbarViews.rightIcons[i] && tbClickListener != null) {
                            tbClickListener.onTbRight(view, i);
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void applyThemeByUrl(String url) {
        // An unknown URL gives null, and applyTheme ignores a null theme, so the current look
        // stays.
        PageTheme pageTheme = themeByUrl.get(url);
        applyTheme(pageTheme);
    }

    @Override
    public ToolbarViews getToolbarViews() {
        return toolbarViews;
    }

    @Override
    public void setTitleTextColorInt(int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColorInt(color);
        }
    }

    @Override
    public void showLine() {
        if (toolbar != null) {
            toolbar.showLine();
        }
    }
}
