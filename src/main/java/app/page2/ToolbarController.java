/*
 * Adapts a toolbar widget to the TitleBar interface, forwarding most calls to the toolbar after a
 * null check and routing close, back, title and right-side clicks to a TitleBarListener. Themes
 * arrive as WeexPageTheme objects and are cached per page URL. They become icon tints, background
 * and title colors, and status bar changes go to the shared StatusBar except when the context is
 * MainActivity. Visibility methods also replace the content container's layout params so its top
 * margin fits the status bar or notch. Right-side clicks clear any badge shown for the clicked
 * slot through the MainActivity badge view model.
 */
package app.page2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.brisatix.rennevel.badge.BadgeConstants;
import com.brisatix.rennevel.badge.BadgeManager;
import com.brisatix.rennevel.badge.BadgeViewCase;
import com.brisatix.rennevel.service.model.AccountBadge;
import com.brisatix.rennevel.ui.main.MainAccountBadgeViewModel;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.weex.DataBadge;
import com.brisatix.ui.R;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.weex.model.WeexPageTheme;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import collections.CollectionUtils2;
import image.DrawableUtil;
import app.resource.NotchUtils;
import app.resource.ScreenUtils;
import app.util5.ActivityStack;
import keyboard.KeyboardUtils;

import page.StatusBar;
import page.TitleBar;

/**
 * 标题栏的显示控制器
 */
public class ToolbarController implements TitleBar {

    /**
     * Holds the activity passed in; instanceof MainActivity checks on it decide whether status bar
     * colors are pushed.
     */
    public Context context;

    /**
     * rootLayout is the view returned by getView and receives the background color; baseContent is
     * the container whose layout params show, hide and setVisible replace.
     */
    public ViewGroup rootLayout;
    public ViewGroup baseContent;
    public StatusBar statusBarControl;

    public BrisatixToolbar toolbar;
    public TitleBar.TitleBarViews toolbarViews;
    public TitleBarListener clickListener;
    public List<DataBadge> badges;
    /**
     * Set only when a MainActivity is found at construction; while null, updateBadge returns
     * without clearing anything.
     */
    public MainAccountBadgeViewModel badgeViewModel;

    /**
     * Theme per page URL, written by setTitleAndTheme(url, theme) and read back by
     * setTitleAndTheme(url) when that page is shown again.
     */
    public Map<String, WeexPageTheme> pageThemes = new HashMap<>();
    /**
     * Last value passed to setVisible; hide passes it again so the content margin is recomputed
     * with the same mode.
     */
    public boolean immersive;
    /**
     * Set by setDividerVisible; when true, each title click rotates the title's compound drawable
     * by 180 degrees.
     */
    public boolean animated;

    /**
     * One-based side of the title's compound drawables: getCompoundDrawables returns left, top,
     * right, bottom, so 3 selects index 2, the right drawable. Values outside 1 to 4 make the
     * title click and rotateTitleIcon throw.
     */
    public int drawableDirection = 3;

    public MainActivity mainActivity;

    public ToolbarController(Activity activity, ViewGroup rootLayout, ViewGroup basecontent, BrisatixToolbar toolbar, final TitleBarListener listener, StatusBar statusBarControl) {
        this.context = activity;
        this.rootLayout = rootLayout;
        this.baseContent = basecontent;
        this.toolbar = toolbar;
        this.clickListener = listener;
        this.statusBarControl = statusBarControl;

        // The holder is filled from the toolbar's own arrays and groups, so the right-click
        // listener compares clicked views against these same instances.
        this.toolbarViews = new TitleBarViews();
        toolbarViews.rightIcons = toolbar.getTbRightIvs();

        toolbarViews.rightTexts = toolbar.getTbRightTvs();

        toolbarViews.actionLayout = toolbar.getLlLeftBtnGroup();

        toolbarViews.headerLayout = toolbar.getRlNormalLeftGroup();

        // Close, back and title clicks use the listener argument captured here, while right-side
        // clicks read the clickListener field.
        toolbar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //先收起键盘，延迟 200 毫秒后再关闭
                KeyboardUtils.hideKeyboard(toolbar);
                toolbar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onTbClose(view);
                        }
                    }
                }, 200);

            }
        });

        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(toolbar);
                if (listener != null) {
                    listener.onTbBack();
                }

            }
        });

        toolbar.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (animated) {
                    // With the default direction 3 this takes drawables[2], the right-side icon,
                    // and each click rotates the current one by another 180 degrees.
                    Drawable[] drawables = toolbar.getTvTitle().getCompoundDrawables();
                    Drawable drawable = drawables[drawableDirection - 1];
                    if (drawable != null) {
                        toolbar.setTitleIcon(DrawableUtil.rotate(drawable, 180), drawableDirection);
                    }
                }

                if (listener != null) {
                    listener.onTbTitle(view);
                }
            }
        });

        // The lookup runs once, so a MainActivity opened later is not picked up by this
        // controller.
        mainActivity = (MainActivity)ActivityStack.getInstance().findActivity(MainActivity.class);
        if (null != mainActivity) {
            badgeViewModel = mainActivity.getViewModelProvider().get(MainAccountBadgeViewModel.class);
        }

        showLeftButton();
    }

    /**
     * 根据页面 URL 设置页面的主题，并缓存该主题
     *
     * @param url   页面的地址
     * @param theme 页面主题
     */
    @Override
    public void setTitleAndTheme(String url, WeexPageTheme theme) {
        // Applies first, then caches, so a null theme is still stored even though applyTheme
        // ignores it.
        applyTheme(theme);
        pageThemes.put(url, theme);
    }

    /**
     * 如果页面已经打开过了，根据 URL 直接应用之前的页面主题
     */
    @Override
    public void setTitleAndTheme(String url) {
        // An uncached URL gives null here; applyTheme then does nothing and the null is put back
        // under the same URL.
        WeexPageTheme weexPageTheme = pageThemes.get(url);
        setTitleAndTheme(url, weexPageTheme);
    }

    @Override
    public TitleBarViews getViews() {
        return toolbarViews;
    }

    @Override
    public void reset() {
        if (toolbar != null) {
            toolbar.showRightText();
        }
    }

    @Override
    public TextView getRightTextView() {
        if (toolbar != null) {
            return toolbar.getTvRight();
        }
        return null;
    }

    @Override
    public void rotateTitleIcon() {
        if (toolbar != null) {
            // Performs the same flip as the title click, but without checking animated, on the
            // side chosen by drawableDirection.
            Drawable drawable = toolbar.getTvTitle().getCompoundDrawables()[drawableDirection - 1];
            if (drawable != null) {
                toolbar.setTitleIcon(DrawableUtil.rotate(drawable, 180.0F), drawableDirection);
            }
        }
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public void setTitle(String title) {
        // The title argument is not used; this only shows the toolbar and clears the content's top
        // margin. ToolbarHost.setTitle sets the text through setLeftText instead.
        show();
    }

    @Override
    public void setElevation(float alpha) {
        // alpha is a fraction from 0 to 1 scaled to the drawable's 0 to 255 range, so 0.5 becomes
        // (int) 127.5 = 127; the toolbar must be non-null here.
        toolbar.getToolbar().getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void setBackgroundColor(int color) {
        if (toolbar != null) {
            rootLayout.setBackgroundColor(color);
            toolbar.setToolbarBackgroundColor(color);
            // Status bar color is pushed only outside MainActivity; the helper built by
            // ToolbarHost additionally checks canChangeStatusBar.
            if(!(context instanceof MainActivity)){
                statusBarControl.setStatusBarColor(color);
            }
        }
    }

    @Override
    public void showDivider() {
        if (toolbar != null) {
            toolbar.showLine();
        }
    }

    @Override
    public void hideBackButton() {
        if (toolbar != null) {
            toolbar.hideRightText();
        }

    }

    @Override
    public void setHeight(int height) {
        if(toolbar != null){
            toolbar.setNavigationDrawableResource(height);
        }
    }

    @Override
    public void hideTitleBar() {
        if(toolbar != null){
            toolbar.hideCloseIcon();
        }
    }

    @Override
    public void setRightTextRes(int color){
        if(toolbar != null){
            toolbar.setTitleRes(color);
        }
    }

    @Override
    public void setBackgroundColorRes(@ColorRes int color) {
        if(toolbar != null){
            toolbar.setRightTextColorRes(color);
        }
    }

    @Override
    public void setTitleColor(int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColorInt(color);
        }
    }

    @Override
    public void setTitleColorRes(@ColorRes int color) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    @Override
    public void show() {
        if (toolbar != null) {
            if (!toolbar.visible) {
                toolbar.show();
            }
        }
        // When the device reports a status bar, the content fills the root with a zero top margin;
        // new MATCH_PARENT params replace any earlier ones, including margins set by setVisible.
        int stateHeight = ScreenUtils.getStatusBarHeight(context);
        if(stateHeight > 0 ){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = 0;
            baseContent.setLayoutParams(params);
        }
    }

    @Override
    public void clearRight() {
        if(toolbar != null){
            toolbar.showBackIcon();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setRightTextColor(visibility);
        }
    }

    @Override
    public void setIconRes(int res) {
        if(toolbar != null){
            toolbar.setTitleRightIcon(res);
        }
    }

    @Override
    public ImageView getBackButton() {
        if(toolbar != null){
            return toolbar.getImgRightIcon();
        }
        return null;
    }

    @Override
    public void hide() {
        if (toolbar != null) {
            if (toolbar.visible) {
                toolbar.hide();
            }
        }
        // Passes the stored immersive flag so the content margin is recomputed now that the
        // toolbar is hidden.
        setVisible(immersive);

    }

    @Override
    public void setVisible(boolean immersive) {
        if (this.immersive != immersive) {
            this.immersive = immersive;
        }

        int stateHeight = ScreenUtils.getStatusBarHeight(context);
        // Margins are only touched when a status bar height is reported, and only on KitKat or
        // later.
        if (stateHeight > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Immersive mode uses a top margin of 0. Otherwise a notched screen uses the notch
                // height and any other screen the status bar height, so a 72 px bar gives a 72 px
                // margin.
                if (immersive) {
                    params.topMargin = 0;
                } else {
                    //immersive false 正常显示
                    if (NotchUtils.hasNotch(context)) {//刘海屏
                        params.topMargin = NotchUtils.getNotchHeight(context);
                    } else {//非刘海屏
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && NotchUtils.hasCutoutFlag()) {
                            params.topMargin = stateHeight;
                        } else {
                            params.topMargin = stateHeight;
                        }
                    }
                }

                baseContent.setLayoutParams(params);
            }
        }
    }

    @Override
    public void setIconWithColor(@DrawableRes int res, int color) {
        if (toolbar != null) {
            toolbar.setTitleRightIconTint(res, color);
        }
    }

    @Override
    public void setBackgroundRes(@DrawableRes int res, @ColorRes int color) {
        if (toolbar != null) {
            toolbar.setTitleRightIconTintRes(res, color);
        }
    }

    @Override
    public void setIcon(Drawable image, int direction) {
        // Stored before the null check, so later title clicks and rotateTitleIcon flip the
        // drawable on this side.
        drawableDirection = direction;
        if (toolbar != null) {
            toolbar.setTitleIcon(image, direction);
        }
    }

    @Override
    public void hideClose() {
        if(toolbar != null){
            toolbar.showCloseIcon();
        }
    }

    @Override
    public void setTextWithColor(String text, int color) {
        drawableDirection = color;
        if (toolbar != null) {
            toolbar.setTitleIconByName(text, color);
        }
    }

    @Override
    public void setTitleRes(int res) {
        if(toolbar != null){
            toolbar.setRightTextRes(res);
        }
    }

    @Override
    public void setTextSize(float size) {
        if(toolbar != null){
            toolbar.setTitleSize(size);
        }
    }

    @Override
    public void setDividerVisible(boolean isEnable) {
        // Only toggles the title-click rotation flag; no divider is shown or hidden here.
        animated = isEnable;
    }

    @Override
    public void hideDivider() {
        if (toolbar != null) {
            toolbar.hideLine();
        }
    }

    @Override
    public void setBackVisible(boolean isClickable) {
        if(toolbar != null){
            toolbar.getTvTitle().setClickable(isClickable);
        }
    }

    @Override
    public void hideCenter() {
        if(toolbar != null){
            toolbar.hideBackIcon();
        }
    }

    @Override
    public void addCustomView(View view) {
    }

    @Override
    public void setRightText(String title) {
        if(toolbar != null){
            toolbar.setRightText(title);
        }
    }

    @Override
    public void setLeftText(String text) {
        if(toolbar != null){
            toolbar.setTitle(text);
        }
    }

    /**
     * 设置右侧按钮的点击事件
     */
    @Override
    public void showLeftButton() {
        // Installs one listener for all right-side views; the constructor calls this once.
        toolbar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {

                    // Views are matched by identity, texts before icons. The index within the
                    // matching array is both the badge slot and the position sent to onTbRight, so
                    // tapping the second icon passes 1. A text match returns, so icons are not
                    // scanned.
                    if (toolbarViews.rightTexts != null) {                        // 右侧有文本
                        for (int i = 0; i < toolbarViews.rightTexts.length; i++) {
                            if (view == toolbarViews.rightTexts[i]) {
                                updateBadge(i);
                                clickListener.onTbRight(view, i);
                                return;
                            }
                        }
                    }
                    if (toolbarViews.rightIcons != null) {                        // 右侧有图标
                        for (int i = 0; i < toolbarViews.rightIcons.length; i++) {
                            if (view == toolbarViews.rightIcons[i]) {
                                updateBadge(i);
                                clickListener.onTbRight(view, i);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the badge shown for the right-side slot at position, using badges as a list parallel
     * to the right-side views. Any failure, such as a position past the end of badges, is caught
     * and printed.
     */
    public final void updateBadge(int position) {
        try {
            if(CollectionUtils2.isEmpty(badges)) {
                return;
            }
            DataBadge dataBadge = badges.get(position);
            if (null == dataBadge) {
                return;
            }

            if (null == badgeViewModel) {
                return;
            }
            String originCode = dataBadge.getCode();
            String previewCode = originCode;
            // For a tracked code, the view model's current AccountBadge may carry a different
            // code, which then replaces the original; if the live data holds null, the original
            // code is kept.
            if (!badgeViewModel.isBadgeUntracked(originCode)) {
                AccountBadge accountBadge = badgeViewModel.getBadgeLiveData(originCode).getValue();
                if (null != accountBadge) {
                    previewCode = accountBadge.getCode();
                }
            }
            if (null != previewCode) {
                BadgeViewCase badgeViewCase = BadgeManager.find(previewCode);
                // Only a badge currently in STATE_SHOW is cleared, both in its view case and in
                // the view model.
                if ((null != badgeViewCase) && badgeViewCase.getState() == BadgeConstants.STATE_SHOW) {
                    badgeViewCase.clear();
                    badgeViewModel.clearBadgeByCode(previewCode);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The list is indexed by the same positions as the right-side views; a null or empty list
     * disables badge clearing.
     */
    public void setBadges(List<DataBadge> badges) {
        this.badges = badges;
    }

    public void applyCustomTheme(@ColorInt int bgColor, @ColorInt int textColor) {
        // Only exact opaque white switches to the light theme; any other color, even a near-white
        // one, is treated as a custom background.
        if (bgColor == Color.WHITE) {//白色背景使用亮色主题
            applyLightTheme();
        } else {//标题栏定义了背景
            if(context instanceof MainActivity) {

            }else {
                statusBarControl.setStatusBarColor(bgColor);
            }
            // Back and close icons are tinted with textColor so they match the title text on the
            // custom background.
            toolbar.setBackIconTint(R.drawable.ic_white_back, textColor);
            toolbar.setCloseIconTint(R.drawable.ic_white_close, textColor);
            toolbar.setToolbarBackgroundColor(bgColor); //背景色
            toolbar.setTitleTextColorInt(textColor); //标题文字颜色
            toolbar.hideLine();
            if (toolbar != null) {
                toolbar.applyStatusBarPadding();
            }
        }
    }

    /**
     * Uses cff for icons and title on a c33 background and hides the divider; outside MainActivity
     * it also calls hideStatusBar.
     */
    public void applyDarkTheme() {
        if(context instanceof MainActivity) {

        }else {
            statusBarControl.hideStatusBar();
        }
        // 设为暗黑色主题
        toolbar.setBackIconTintRes(R.drawable.ic_white_back, com.weltanix.ui.R.color.cff);
        toolbar.setCloseIconTintRes(R.drawable.ic_white_close, com.weltanix.ui.R.color.cff);
        toolbar.setTitleBackground(R.color.c33);
        toolbar.setTitleTextColor(com.weltanix.ui.R.color.cff); //标题文字颜色
        toolbar.hideLine();
        if (toolbar != null) {
            toolbar.applyStatusBarPadding();
        }
    }

    /**
     * Uses c00 content on a cff background and calls showStatusBar outside MainActivity; unlike
     * the dark and custom paths, it leaves the divider line as it was.
     */
    public void applyLightTheme() {
        if(context instanceof MainActivity) {

        }else {
            statusBarControl.showStatusBar();
        }
        // 设为亮色主题
        toolbar.setBackIconTintRes(R.drawable.ic_white_back, com.weltanix.ui.R.color.c00);
        toolbar.setCloseIconTintRes(R.drawable.ic_white_close, com.weltanix.ui.R.color.c00);
        toolbar.setTitleBackground(com.weltanix.ui.R.color.cff);
        toolbar.setTitleTextColor(com.weltanix.ui.R.color.c00); //标题文字颜色
        if (toolbar != null) {
            toolbar.applyStatusBarPadding();
        }
    }

    @Override
    public void applyTheme(WeexPageTheme theme) {
        // Theme codes other than 0, 1 and 2 leave the toolbar unchanged, as does a null toolbar or
        // theme.
        if (toolbar == null || theme == null) {
            return;
        }

        // 0 暗色主题，1 亮色主题，2 自定义主题
        switch (theme.getTheme()) {
            case 2:
                applyCustomTheme(theme.getBgColor(), theme.getColor());
                break;
            case 0:
                applyDarkTheme();
                break;
            case 1:
                applyLightTheme();
                break;
            default:
                break;
        }
    }
}
