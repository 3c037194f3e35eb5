/*
 * A base activity that gives each instance a numeric page id and registers it with PageManager,
 * which queries the activity for font-size state. Its getResources override pins the font scale to
 * 1 so that system font scaling does not change sp sizes. onCreate runs its steps in a fixed
 * order: create the id, register the page, then call super.onCreate. onDestroy removes the page.
 * After setContentView it binds views and wires an optional nav bar, and the theme helpers colour
 * the status bar through ImmersionBar and the nav bar. Back presses are routed to a registry
 * callback.
 */
package com.brisatix.rennevel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.weltanix.ui.widget.SUINavBar;
import com.brisatix.arch.controller.impl.AbstractCompactActivity;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.SkinInfo;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;

import app.page.PageStateSource;
import app.page.PageStateUtils;
import app.page.PageManager;

import app.log.LogHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicInteger;

import keyboard.KeyboardUtils;

import app.ui.loading.LoadingView;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.CallbackRegistry;

import app.resource.NotchUtils;
import app.resource.ScreenUtils;

import app.util4.OrientationUtil;

import app.config4.AppConstants;

public abstract class BaseSuiActivity<P extends ActivityPresenter> extends AbstractCompactActivity<P> {

    /**
     * Shared by all instances. Each id comes from incrementAndGet, so the first activity gets
     * "1001" and no two calls return the same number.
     */
    public static AtomicInteger instanceCounter = new AtomicInteger(1000);

    public SUINavBar toolbar;

    public ImmersionBar immersionBar;
    public LoadingDialog loadingDialog;

    /**
     * 页面实例ID，用于页面字体版本区分
     */
    public String instanceId;

    public static SUINavBar toolbarOf(BaseSuiActivity activity) {
        // A static accessor that the anonymous click listener in setContentView uses to reach the
        // nav bar.
        return activity.toolbar;
    }

    /**
     * Called through the callback registered in registerFontListener to pause this page's font
     * tracking in PageManager.
     */
    private void unregisterFontListener() {
        //字体大小
        PageManager.getInstance().pausePage(getInstanceId());
    }


    public boolean isDynamicPage() {
        // Subclasses can return false to opt out. isPageVisible also needs
        // SkinInfo.isFontDynamical to be true.
        return true;
    }


    public int getFontWeight() {
        return SkinInfo.getFontWeight();
    }


    /**
     * Requires instanceId to be set first, because both the page id and the callback key come from
     * getInstanceId. onCreate assigns it before calling this method. The source's methods read the
     * overridable hooks every time they are called, so a subclass's isDynamicPage and
     * getFontWeight are used.
     */
    public final void registerFontListener() {
        //字体大小
        PageManager.getInstance().attachPage(new PageStateSource() {
            @Override
            public boolean isPageVisible() {
                return isDynamicPage() && SkinInfo.isFontDynamical();
            }

            @Override
            public int getPageMode() {
                return getFontWeight();
            }

            @Override
            @NonNull
            public Activity getActivity() {
                return getActivityCompact();
            }

            @Override
            @NonNull
            public String getPageId() {
                return getInstanceId();
            }

            @Override
            public boolean isPageCacheable() {
                // Passes this source object, not the activity, to PageStateUtils.
                return PageStateUtils.isPageCached(this);
            }
        });

        final BaseSuiActivity activity = this;
        // The callback is keyed by this page's id. When PageManager runs it, it pauses the page
        // without removing it. Removal happens in onDestroy.
        PageManager.getInstance().registerPageCallback(getInstanceId(), () -> activity.unregisterFontListener());
    }

    /**
     * 生成页面实例ID
     */
    public String generateInstanceId() {
        // Example: with the counter at 1003, this returns "1004" and leaves the counter at 1004.
        return String.valueOf(instanceCounter.incrementAndGet());
    }

    /**
     * 获取页面实例ID
     *
     * @return 当前ACT对应的页面实例ID
     */
    public String getInstanceId() {
        // Returns null until onCreate has assigned the id.
        return instanceId;
    }


    public boolean shouldAdjustNavigation() {
        // Returning true makes onConfigurationChanged call OrientationUtil.adaptOrientation.
        return true;
    }

    @Override
    public boolean requestPermissionsBySelf(int requestCode) {
        return false;
    }

    @Override
    public boolean startActivityForResultBySelf(int requestCode) {
        return false;
    }

    @Override
    public LoadingView getLoadingView() {
        // Created lazily on first use and reused until onDestroy clears it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            if (newConfig.fontScale != 1.0f) {
                // The return value is discarded. The call is made for the side effect of the
                // override below, which forces the font scale back to 1.
                getResources();
            }
            if (shouldAdjustNavigation()) {
                OrientationUtil.adaptOrientation(this);
            }
            // All three steps share one try block, so an exception from an earlier step also skips
            // super.onConfigurationChanged and is only printed.
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        try {
            // Any exception from the framework call is printed and does not propagate.
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (null != res) {
            Configuration config = res.getConfiguration();
            DisplayMetrics displayMetrics = res.getDisplayMetrics();
            float originalFontScale = config.fontScale;
            // Only a non-default scale is rewritten. Example: a system fontScale of 1.15 is set to
            // 1.0 before the resources are rebuilt.
            if (originalFontScale != 1.0f) {
                config.fontScale = 1.0f;
                String afterText = null;
                String originalText = displayMetrics.toString();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Context configurationContext = createConfigurationContext(config);
                    res = configurationContext.getResources();
                    // Makes sp size the same as dp. For example, with density 3 and scaledDensity
                    // 3.45, scaledDensity becomes 3, so 14 sp is 42 px instead of about 48.
                    displayMetrics.scaledDensity = displayMetrics.density;
                    afterText = displayMetrics.toString();
                } else {
                    try {
                        // Older platforms update the existing resources in place, and any failure
                        // is ignored. afterText stays null in the log on this path.
                        res.updateConfiguration(config, displayMetrics);
                    } catch (Exception ignored) {
                    }
                }
                LogHelper.logDisplayMetrics(0, originalFontScale, originalText, afterText);
            } else {
                // The global flag makes this log happen only while the flag is still false.
                // Setting it stops later calls from logging again.
                if (!AppConstants.loggingEnabled) {
                    AppConstants.loggingEnabled = true;
                    LogHelper.logDisplayMetrics(0, originalFontScale, displayMetrics.toString(), null);
                }
            }
        }
        return res;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        instanceId = generateInstanceId();
        // Registration happens before super.onCreate, so the page is known to PageManager before
        // any content view is inflated.
        registerFontListener();
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so the theme helpers must not be called before onCreate.
        immersionBar = ImmersionBar.with(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ActivityPresenter presenter = getPresenter();
        if (presenter != null) {
            // Unregisters the presenter's bus subscriptions when a presenter exists.
            presenter.unregisterRxBus();
        }

        loadingDialog = null;
        immersionBar = null;

        // Removes this page's entry from PageManager, using the id assigned in onCreate.
        PageManager.getInstance().removePage(getInstanceId());
    }

    /**
     * 处理返回事件
     */
    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed, so the default finish does not happen here. Whatever
        // the registry callback does is the whole back behaviour.
        CallbackRegistry.getInstance().getCallback().onActivityReady(this);
    }

    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    public final void updateNavigationBarColor(Configuration newConfig) {
        // Only the explicit "no" and "yes" night values change the colour. Any other value leaves
        // the navigation bar as it is. The API check is needed because setNavigationBarColor
        // exists from Lollipop on.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(Color.WHITE);
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.c33));
                }
                break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after inflation, so the annotated views exist when ButterKnife looks them
        // up.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.sui_navbar);
        // The nav bar is optional. Layouts without sui_navbar leave toolbar null, and every
        // toolbar helper below then does nothing.
        if (toolbar != null)
            toolbar.setNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the keyboard first and then waits 200 ms before handling back, so the
                    // keyboard is dismissed before the page reacts.
                    KeyboardUtils.hideKeyboard(BaseSuiActivity.toolbarOf(BaseSuiActivity.this));
                    BaseSuiActivity.toolbarOf(BaseSuiActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 200);
                }
            });
    }

    public SUINavBar getToolbar() {
        return toolbar;
    }

    public void setRightText(String txt) {
        if (toolbar != null)
            toolbar.setRightText(txt);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        if (toolbar != null)
            toolbar.setRightTextClickListener(listener);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        if (toolbar != null)
            toolbar.setNavigationClickListener(listener);
    }

    public void setTitle(String title) {
        if (toolbar != null)
            toolbar.setTitle(title);
    }

    @Override
    public void setTitle(int resid) {
        if (toolbar != null)
            toolbar.setTitleRes(resid);
    }

    public void setTitleBackground(@ColorRes int color) {
        if (toolbar != null)
            toolbar.setTitleBackground(color);
    }

    public void setDarkTheme(int color) {
        // ImmersionBar's statusBarColor takes a colour resource id, so callers pass an id such as
        // R.color.c33, not an ARGB value. The status bar text is light.
        immersionBar.statusBarDarkFont(false).statusBarColor(color).init();
        if (toolbar != null)
            toolbar.applyStatusBarPadding();
    }

    public void setCustomerColor(int color) {
        // Only an exact opaque white gets dark status-bar text. For example, 0xFFFFFFFF uses dark
        // text and 0xFFFEFEFE uses light text.
        if (color == Color.WHITE) {
            immersionBar.statusBarDarkFont(true, 0.2f).statusBarColorInt(color).init();
        } else {
            immersionBar.statusBarDarkFont(false).statusBarColorInt(color).init();
        }
    }

    public void setCustomTheme(int textColor, int bgColor) {
        if (toolbar != null) {
            toolbar.applyStatusBarPadding();
            toolbar.setToolbarBackground(bgColor);
            toolbar.setRightTextColor(textColor);
        }
        // Unlike setDarkTheme, this takes an ARGB value for the colour.
        setCustomerColor(bgColor);
    }

    public void setLightTheme() {
        // Uses a white resource background with dark status-bar text, and recolours each nav bar
        // part with fixed resources.
        immersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.cff).init();
        if (toolbar != null) {
            toolbar.setNavigationIconColorRes(R.color.c00);
            toolbar.setTitleBackground(R.color.cff);
            toolbar.setTitleTextColor(R.color.c00);
            toolbar.setRightTextColorRes(R.color.sui_color_b);
            toolbar.applyStatusBarPadding();
        }
    }

    public void setDarkTheme() {
        // Passes a colour resource id to the int overload.
        setDarkTheme(R.color.c33);
    }

    public void setNavigationColor(@ColorRes int color) {
        if (toolbar != null)
            toolbar.setNavigationIconColorRes(color);
    }

    public void setRightTextColor(@ColorRes int color) {
        if (toolbar != null)
            toolbar.setRightTextColorRes(color);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Handles up navigation through the same registry callback as the back key.
        onBackPressed();
        return true;
    }

    public void setup() {
        int statusBarHeightPIXELS = ScreenUtils.getStatusBarHeight(this);
        // A status bar height of zero or less leaves the layout unchanged.
        if (statusBarHeightPIXELS > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                //刘海屏
                if (NotchUtils.hasNotch(this)) {
                    // Notched screens use the notch height as the top margin. Both other branches
                    // use the status bar height.
                    params.topMargin = NotchUtils.getNotchHeight(this);
                } else {
                    //9.0以上的刘海屏
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && NotchUtils.hasCutoutFlag()) {
                        params.topMargin = statusBarHeightPIXELS;
                    } else {
                        //普通的状态栏
                        params.topMargin = statusBarHeightPIXELS;
                    }
                }
                // Requires a view with id contentFrame in the current content. Its layout params
                // are replaced by MATCH_PARENT in both directions plus the chosen top margin.
                this.findViewById(R.id.contentFrame).setLayoutParams(params);
            }
        }
    }

    public <T extends BaseRenneVelFragment> T newInstance(Class<? extends BaseRenneVelFragment> clz) {
        try {
            // Requires a no-argument constructor. Any of the caught reflection failures is printed
            // and the method returns null. The cast to T is unchecked.
            return (T) clz.getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }


}
