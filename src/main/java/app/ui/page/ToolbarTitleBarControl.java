/*
 * Besides mapping calls, the constructor wires the toolbar's close, back and title clicks to the
 * NaviBarListener. It ends with initDefaults, which adds one shared listener for the right-side
 * texts and icons. Themes arrive as BrisatixPageTheme values: applyTheme picks one of three looks,
 * and cacheTheme and restoreTheme keep them per URL. The title's compound drawable is found
 * through drawableDirection, which setRightTextAndColor and setRightIconDrawable update and which
 * title clicks and clearRightButtons read to flip the icon. hide reuses the immersive flag
 * recorded by setBackVisible to recompute the content margin.
 */
package app.ui.page;

import android.app.Activity;
import android.content.Context;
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

import com.brisatix.app.model.BrisatixPageTheme;
import com.brisatix.ui.R;
import com.brisatix.ui.widget.BrisatixToolbar;

import java.util.HashMap;
import java.util.Map;

import keyboard.KeyboardUtils;

import app.resource.NotchUtils;
import app.resource.ScreenUtils;
import image.ImageUtil;
import app.navibar.NaviBar;
import app.navibar.ThemeListener;

/**
 * Maps NaviBar calls onto a BrisatixToolbar. Background changes are forwarded to the status bar
 * control, and the content layout's top margin follows the toolbar's visibility.
 */
public
class ToolbarTitleBarControl implements NaviBar {

    public Context context;
    public ViewGroup rootView;
    public ViewGroup contentLayout;

    /**
     * Last value passed to setBackVisible, which hide reapplies. It starts false, so a hide before
     * any setBackVisible call pushes the content down.
     */
    public boolean immersive;

    /**
     * Set by setTitleEnabled; when true, each title click flips the title icon by 180 degrees.
     */
    public boolean titleAnimated;

    public BrisatixToolbar toolbar;
    public NaviBarListener titleBarCallback;
    public NaviBarViews titleBarViews;

    /**
     * One-based side of the title's compound drawable. getCompoundDrawables returns left, top,
     * right and bottom, so 3 reads index 2, the right drawable. Values outside 1 to 4 make the
     * array access throw.
     */
    public int drawableDirection = 3;

    public ThemeListener statusBarControl;

    // 按 URL 保存页面主题，用于之后恢复
    public Map<String, BrisatixPageTheme> themeCache = new HashMap<>();

    public ToolbarTitleBarControl(Activity activity, ViewGroup rootLayout,
                                  ViewGroup contentLayout,
                                  BrisatixToolbar toolbar,
                                  NaviBar.NaviBarListener titleBarCallback,
                                  ThemeListener statusBarControl) {
        this.context = activity;
        this.rootView = rootLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleBarCallback = titleBarCallback;
        this.statusBarControl = statusBarControl;
        this.titleBarViews = new NaviBar.NaviBarViews();
        // The titleBarViews fields are filled from the toolbar getters as named; initDefaults
        // matches clicked views against rightTexts and rightIcons.
        this.titleBarViews.rightIcons = toolbar.getTbRightIvs();
        this.titleBarViews.rightTexts = toolbar.getTbRightTvs();
        this.titleBarViews.rightLayout = toolbar.getLlLeftBtnGroup();
        this.titleBarViews.titleLayout = toolbar.getRlNormalLeftGroup();
        toolbar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Close hides the keyboard, then calls onTbClose 200 ms later through the
                // toolbar's message queue; back, below, calls onTbBack at once.
                KeyboardUtils.hideKeyboard(toolbar);
                toolbar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (titleBarCallback != null) {
                            titleBarCallback.onTbClose(view);
                        }
                    }
                }, 200);
            }
        });
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(toolbar);
                if (titleBarCallback != null) {
                    titleBarCallback.onTbBack();
                }
            }
        });
        toolbar.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleAnimated) {
                    TextView textView = toolbar.getTvTitle();
                    // Example: with drawableDirection 3 this is the right drawable. Rotating it
                    // 180 degrees on each click alternates between its two orientations.
                    Drawable rightDrawable = textView.getCompoundDrawables()[drawableDirection - 1];
                    if (rightDrawable != null) {
                        toolbar.setTitleIcon(ImageUtil.rotate(rightDrawable, 180.0F), drawableDirection);
                    }
                }
                if (titleBarCallback != null) {
                    titleBarCallback.onTbTitle(view);
                }
            }
        });
        // Registered last, so the right-click listener sees titleBarViews already filled.
        initDefaults();
    }

    @Override
    public void applyTheme(BrisatixPageTheme theme) {
        if (toolbar == null || theme == null) {
            return;
        }
        // 0 is the default look, 1 is dark and 2 uses custom colors from the theme; any other
        // value changes nothing.
        switch (theme.getTheme()) {
            case 0:
                applyDefaultTheme();
                break;
            case 1:
                applyDarkTheme();
                break;
            case 2:
                applyCustomTheme(theme.getBgColor(), theme.getColor());
                break;
        }
    }

    @Override
    public void cacheTheme(String redirectUrl, BrisatixPageTheme theme) {
        // Applies before storing, so applyTheme skips a null theme but it is still stored under
        // the URL.
        applyTheme(theme);
        themeCache.put(redirectUrl, theme);
    }

    @Override
    public void restoreTheme(String redirectUrl) {
        // Goes back through cacheTheme, so restoring both reapplies and re-stores. An unknown URL
        // yields null and leaves the current look unchanged.
        BrisatixPageTheme theme = themeCache.get(redirectUrl);
        cacheTheme(redirectUrl, theme);
    }

    public void applyCustomTheme(@ColorInt int bgColor, @ColorInt int color) {
        // A background of -1 is not used as a color: the dark theme is applied instead and color
        // is ignored.
        if (bgColor == -1) {
            applyDarkTheme();
        } else {
            // Goes through the status bar control first, which chooses dark or light status text
            // from this same color.
            statusBarControl.onBackgroundColor(bgColor);
            toolbar.setBackIconTint(R.drawable.ic_white_back, color);
            toolbar.setCloseIconTint(R.drawable.ic_white_close, color);
            toolbar.setToolbarBackgroundColor(bgColor);
            toolbar.setTitleTextColorInt(color);
            toolbar.setRightTextColor(color);
            toolbar.hideLine();
            if (toolbar != null) {
                toolbar.applyStatusBarPadding();
            }
        }
    }

    /**
     * Sets the status bar first. It then tints the back and close icons, title background, title
     * and right text with fixed color resources, and hides the divider line.
     */
    public void applyDefaultTheme() {
        statusBarControl.onDefaultTheme();
        toolbar.setBackIconTintRes(R.drawable.ic_white_back, com.weltanix.ui.R.color.cff);
        toolbar.setCloseIconTintRes(R.drawable.ic_white_close, com.weltanix.ui.R.color.cff);
        toolbar.setTitleBackground(R.color.c33);
        toolbar.setTitleTextColor(com.weltanix.ui.R.color.cff);
        toolbar.setRightTextColorRes(com.weltanix.ui.R.color.cff);
        toolbar.hideLine();
        if (toolbar != null) {
            toolbar.applyStatusBarPadding();
        }
    }

    /**
     * Same steps as the default theme with the other color pair, but the divider line is left as
     * it was.
     */
    public void applyDarkTheme() {
        statusBarControl.onDarkTheme();
        toolbar.setBackIconTintRes(R.drawable.ic_white_back, com.weltanix.ui.R.color.c00);
        toolbar.setCloseIconTintRes(R.drawable.ic_white_close, com.weltanix.ui.R.color.c00);
        toolbar.setTitleBackground(com.weltanix.ui.R.color.cff);
        toolbar.setTitleTextColor(com.weltanix.ui.R.color.c00);
        toolbar.setRightTextColorRes(com.weltanix.ui.R.color.c00);
        if (toolbar != null) {
            toolbar.applyStatusBarPadding();
        }
    }

    @Override
    public void initDefaults() {
        toolbar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Texts are searched before icons. The reported index is the position within
                // whichever array matched, so text 0 and icon 0 both report 0 and only the view
                // argument tells them apart. A view in neither array triggers no callback.
                if (titleBarCallback != null) {
                    // 右侧文字点击回调
                    if (titleBarViews.rightTexts != null) {
                        for (int i = 0; i < titleBarViews.rightTexts.length; i++) {
                            if (view == titleBarViews.rightTexts[i]) {
                                titleBarCallback.onTbRight(view, i);
                                return;
                            }
                        }
                    }
                    // 右侧图标点击回调
                    if (titleBarViews.rightIcons != null) {
                        for (int i = 0; i < titleBarViews.rightIcons.length; i++) {
                            if (view == titleBarViews.rightIcons[i]) {
                                titleBarCallback.onTbRight(view, i);
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public NaviBarViews getViewHolder() {
        return titleBarViews;
    }

    /**
     * 按是否沉浸式调整内容布局的顶部边距
     *
     * @param isImmersion true 内容顶到状态栏 false 内容下移状态栏高度
     */
    @Override
    public void setBackVisible(boolean isImmersion) {
        // Records the requested mode even when the margin below is not changed.
        if (immersive != isImmersion) {
            immersive = isImmersion;
        }
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        // The margin is only touched when a status bar height is known and the SDK is KitKat or
        // newer; otherwise the layout keeps its current params.
        if (statusBarHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Fresh params replace whatever the content layout had, including any rules or other
            // margins, and suit a RelativeLayout parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Immersive content starts at the top. With a notch, the notch height is used; every
            // other non-immersive case uses the status bar height. Example: not immersive, no
            // notch and a status bar height of 72 give topMargin 72.
            if (isImmersion) {
                layoutParams.topMargin = 0;
            } else if (NotchUtils.hasNotch(context)) {
                layoutParams.topMargin = NotchUtils.getNotchHeight(context);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && NotchUtils.hasCutout()) {
                    layoutParams.topMargin = statusBarHeight;
                } else {
                    layoutParams.topMargin = statusBarHeight;
                }
            }
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setTitleSize(float size) {
        if (toolbar != null) {
            toolbar.setTitleSize(size);
        }
    }

    @Override
    public void setLeftIconRes(int leftIconRes) {
        if (toolbar != null) {
            this.toolbar.setNavigationDrawableResource(leftIconRes);
        }
    }

    @Override
    public void hideLeftIcon() {
        if (toolbar != null) {
            this.toolbar.hideBackIcon();
        }
    }

    @Override
    public void showLeftIcon() {
        if (toolbar != null) {
            this.toolbar.showBackIcon();
        }
    }

    @Override
    public void setBackgroundAlpha(float alpha) {
        // Alpha from 0 to 1 is scaled to 0 to 255 and truncated; 0.5 gives 127.
        toolbar.getToolbar().getBackground().setAlpha((int) (alpha * 255));
    }

    @Override
    public void setBackgroundColor(int color) {
        if (toolbar != null) {
            toolbar.setToolbarBackgroundColor(color);
            // Also tells the status bar control, so its text shade follows the new color.
            statusBarControl.onBackgroundColor(color);
        }
    }

    @Override
    public void setTitleRes(int strRes) {
        if (toolbar != null) {
            toolbar.setTitleRes(strRes);
        }
    }

    @Override
    public void setTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public void setTitleColor(int titleColor) {
        if (toolbar != null) {
            toolbar.setTitleTextColorInt(titleColor);
        }
    }

    @Override
    public void setTitleColorRes(@ColorRes int titleColorRes) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(titleColorRes);
        }
    }

    @Override
    public void setTitleEnabled(boolean enabled) {
        // Only enables the icon flip on title clicks; the title's clickability is not changed.
        this.titleAnimated = enabled;
    }

    @Override
    public void setTitleIcon(int resId) {
        if (toolbar != null) {
            toolbar.setTitleRightIcon(resId);
        }
    }

    @Override
    public void setRightTextAndColor(String res, int direction) {
        // Stored before the toolbar call so later flips read the same side the icon was placed on.
        drawableDirection = direction;
        if (toolbar != null) {
            toolbar.setTitleIconByName(res, direction);
        }
    }

    @Override
    public void setTitleIconTintedColor(@DrawableRes int resId, int color) {
        if (toolbar != null) {
            toolbar.setTitleRightIconTint(resId, color);
        }
    }

    @Override
    public void setTitleIconTinted(@DrawableRes int resId, @ColorRes int color) {
        if (toolbar != null) {
            toolbar.setTitleRightIconTintRes(resId, color);
        }
    }

    @Override
    public void setRightIconDrawable(Drawable drawable, int direction) {
        drawableDirection = direction;
        if (toolbar != null) {
            toolbar.setTitleIcon(drawable, direction);
        }
    }

    @Override
    public void clearRightButtons() {
        if (toolbar != null) {
            TextView textView = toolbar.getTvTitle();
            // Flips the current title drawable on drawableDirection's side by 180 degrees, the
            // same step a title click takes when titleAnimated is set. With no drawable there,
            // nothing happens.
            Drawable rightDrawable = textView.getCompoundDrawables()[drawableDirection - 1];
            if (rightDrawable != null) {
                toolbar.setTitleIcon(ImageUtil.rotate(rightDrawable, 180.0F), drawableDirection);
            }
        }
    }

    @Override
    public void clearButtons() {
        if (toolbar != null) {
            // Shows the toolbar's right text; reset hides it again.
            toolbar.showRightText();
        }
    }

    @Override
    public void setRightEnabled(boolean enabled) {
        if (toolbar != null) {
            // Acts on the title text view's clickability.
            toolbar.getTvTitle().setClickable(enabled);
        }
    }

    @Override
    public void setLeftEnabled(boolean enabled) {
        if (toolbar != null) {
            toolbar.getImgBack().setClickable(enabled);
        }
    }

    @Override
    public void setCustomTitleView(View customView) {
    }

    @Override
    public void setRightIconView(View imageView) {
    }

    @Override
    public ImageView getRightIconView() {
        // Null when no toolbar is set, as with getTitleView.
        return toolbar != null ? toolbar.getImgRightIcon() : null;
    }

    @Override
    public void setRightText(String s) {
        if (toolbar != null) {
            toolbar.setRightText(s);
        }
    }

    @Override
    public void setRightTextColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setRightTextColor(color);
        }
    }

    @Override
    public void setRightTextRes(int resId) {
        if (toolbar != null) {
            toolbar.setRightTextRes(resId);
        }
    }
    @Override
    public void setRightTextColorRes(@ColorRes int colorRes) {
        if (toolbar != null) {
            toolbar.setRightTextColorRes(colorRes);
        }
    }

    @Override
    public TextView getTitleView() {
        return toolbar != null ? toolbar.getTvTitle() : null;
    }

    @Override
    public void reset() {
        if (toolbar != null) {
            toolbar.hideRightText();
        }
    }

    @Override
    public void showRightIcon() {
        if (toolbar != null) {
            // showRightIcon and hideRightIcon show and hide the toolbar's close icon.
            toolbar.showCloseIcon();
        }
    }

    @Override
    public void hideRightIcon() {
        if (toolbar != null) {
            toolbar.hideCloseIcon();
        }
    }

    @Override
    public View getView() {
        // Returns the root layout passed in, not the toolbar.
        return this.rootView;
    }

    @Override
    public void showDivider() {
        if (toolbar != null) {
            toolbar.showLine();
        }
    }

    @Override
    public void hideDivider() {
        if (toolbar != null) {
            toolbar.hideLine();
        }
    }

    @Override
    public void showFor(String url) {
        // The URL is not used; this behaves exactly like show.
        show();
    }

    @Override
    public void show() {
        // The visible flag avoids calling show on a toolbar that is already shown.
        if (toolbar != null && !toolbar.visible) {
            toolbar.show();
        }
        // 调整内容布局的顶部边距
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        // Unlike setBackVisible there is no SDK check: any positive status bar height resets the
        // content to a zero top margin.
        if (statusBarHeight > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = 0;
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void hide() {
        // Hides the toolbar only if it is shown, then reapplies the margin for the last recorded
        // immersive mode; for example, false gives the status bar or notch height.
        if (toolbar != null  && toolbar.visible) {
            toolbar.hide();
        }
        // 调整内容布局的顶部边距
        setBackVisible(immersive);
    }

}
