/*
 * Base class for the app's activities. It ties each screen to page and permission registries
 * through a per-instance id and normalizes the screen's look. onCreate assigns a fresh id,
 * attaches a page-state source keyed by that id, and then builds the ImmersionBar. Each
 * setContentView binds ButterKnife and looks up the shared toolbar, which the theme and title
 * helpers style when it exists. getResources pins the font scale to 1, and onDestroy removes the
 * page and every permission view registered under the id. Back presses, including toolbar and up
 * navigation, go to a registered callback instead of the platform default.
 */
package com.brisatix.rennevel.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.arch.controller.impl.AbstractCompactActivity;
import com.brisatix.rennevel.data.model.SkinInfo;
import com.brisatix.rennevel.service.viewmodel.VersionViewModel;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.refactoring.R;
import com.brisatix.ui.widget.BrisatixToolbar;

import app.page.PageManager;
import app.page.PageStateSource;
import app.page.PageStateUtils;

import app.log.LogHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicInteger;

import authority.PermissionListener;
import authority.PermissionProvider;
import authority.PermissionRouter;

import keyboard.KeyboardUtils;

import app.ui.loading.LoadingView;

import app.base.usecase.ActivityPresenter;
import app.base.usecase.CallbackRegistry;

import app.resource.NotchUtils;
import app.resource.ScreenUtils;

import app.util4.OrientationUtil;

import app.config4.AppConstants;

import appinfo.AppInfo;

public abstract class BaseRenneVelActivity<P extends ActivityPresenter> extends AbstractCompactActivity<P>
        implements PermissionProvider {

    /**
     * Shared by all instances and incremented atomically, so ids stay unique across activities
     * even when created on different threads.
     */
    public static AtomicInteger instanceIdCounter = new AtomicInteger(1000);
    /**
     * Created in onCreate after super.onCreate and cleared in onDestroy, so the status-bar helpers
     * below work only between those two calls.
     */
    public ImmersionBar immersionBar;
    /**
     * Set first in onCreate. It keys the page registration and the permission views, and onDestroy
     * uses it to remove both.
     */
    public String instanceId;
    /**
     * Created lazily by getLoadingView and dropped in onDestroy.
     */
    public LoadingDialog loadingDialog;
    /**
     * Null until a content view containing inc_toolbar is set; each toolbar helper below checks it
     * before use.
     */
    public BrisatixToolbar toolbar;

    /**
     * Static accessor used from the anonymous click listener in initView.
     */
    public static BrisatixToolbar toolbarOf(BaseRenneVelActivity activity) {
        return activity.toolbar;
    }

    /**
     * 动态字体  ，认独立的activity都需要支持.
     * 如需取消支持降低，在子类中重现返回false即可
     */
    public boolean supportsDynamicFont() {
        return true;
    }

    /**
     * 配置变化时是否需要重新适配，默认需要
     */
    public boolean needsRefresh() {
        return true;
    }

    /**
     * 取消页面注册
     */
    private void unregisterPage() {
        // Runs when the page manager fires the callback registered in registerFontAdapter. It
        // pauses the page by id; the page is removed only in onDestroy.
        PageManager.getInstance().pausePage(getInstanceId());
    }

    /**
     * Called after both setContentView overloads, so the ButterKnife bindings and the toolbar
     * lookup are refreshed whenever the content is replaced.
     */
    private void initView() {
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.inc_toolbar);
        if (toolbar != null) {
            toolbar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden first, and the back action is posted 200 ms later on
                    // the toolbar, so back runs after the hide call rather than in the same click.
                    KeyboardUtils.hideKeyboard(toolbarOf(BaseRenneVelActivity.this));
                    toolbarOf(BaseRenneVelActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 200);
                }
            });
        }

    }

    /**
     * Reported to the page manager as the page mode; subclasses can override it to supply a
     * different weight.
     */
    public int getFontWeight() {
        return SkinInfo.getFontWeight();
    }

    @Override
    public boolean requestPermissionsBySelf(int requestCode) {
        return false;
    }

    @Override
    public boolean startActivityForResultBySelf(int requestCode) {
        return false;
    }

    /** Back from Android's page that lets the app install apps (10013): once allowed, the update that this screen offered installs. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model is looked up only for request code 10013; for any other code, version
        // stays null and the install check is skipped.
        VersionViewModel version = requestCode == 10013 ? getViewModelProvider().get(VersionViewModel.class) : null;
        if (version != null && version.progressDialog != null && AppInfo.canInstallDirectly()) {
            version.progressDialog.installApk();
        }
    }

    @Override
    public void dynamicAddPermissionView(String key, View view) {
        // Keyed by instanceId, like every other overload, so removePermissions in onDestroy clears
        // whatever is added here.
        PermissionRouter.getInstance().addPermissionView(instanceId, key, view);
    }

    /**
     * Called from onCreate before super.onCreate. The source reports the page as visible only when
     * this class supports dynamic fonts and the skin enables them, and its mode is the current
     * font weight. The callback registered under the id pauses the page through unregisterPage.
     */
    public final void registerFontAdapter() {
        PageManager.getInstance().attachPage(new PageStateSource() {
            @Override
            public boolean isPageVisible() {
                return supportsDynamicFont() && SkinInfo.isFontDynamical();
            }

            @Override
            public int getPageMode() {
                return getFontWeight();
            }

            @Override
            public @NonNull Activity getActivity() {
                return getActivityCompact();
            }

            @Override
            public @NonNull String getPageId() {
                return getInstanceId();
            }

            @Override
            public boolean isPageCacheable() {
                // Passes the source itself, not the activity, to the cache check.
                return PageStateUtils.isPageCached(this);
            }
        });
        PageManager.getInstance().registerPageCallback(getInstanceId(), () -> unregisterPage());
    }

    /**
     * With the counter at its start value of 1000, the first call returns "1001" and the next
     * returns "1002".
     */
    public String generateInstanceId() {
        return String.valueOf(instanceIdCounter.incrementAndGet());
    }

    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Creates the dialog on first request and reuses it afterwards; once onDestroy clears it, a
     * later call creates a new one.
     */
    @Override
    public LoadingView getLoadingView() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    /**
     * Pins the font scale to 1 so the system text-size setting does not enlarge text. The scale
     * read first is kept for the log.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            DisplayMetrics metrics = res.getDisplayMetrics();
            float initialScale = config.fontScale;
            if (config.fontScale != 1) {
                String originalDisplayMetrics = metrics.toString();
                // Changes fontScale on the configuration taken from these resources before new
                // resources are derived from it.
                config.fontScale = 1;
                String newDisplayMetrics = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // On API 17 and later, new resources come from a configuration context.
                    // scaledDensity is then set equal to density so that sp sizes match dp sizes:
                    // with density 3.0 and font scale 1.3, a scaledDensity of 3.9 becomes 3.0.
                    Context newContext = createConfigurationContext(config);
                    res = newContext.getResources();
                    metrics.scaledDensity = metrics.density;
                    newDisplayMetrics = metrics.toString();
                } else {
                    try {
                        // Below API 17, the configuration is applied in place, and any exception
                        // is dropped so that resources are still returned.
                        res.updateConfiguration(config, metrics);
                    } catch (Exception e) {
                        // ignore
                    }
                }
                LogHelper.logDisplayMetrics(0, initialScale, originalDisplayMetrics, newDisplayMetrics);
            } else if (!AppConstants.loggingEnabled) {
                AppConstants.loggingEnabled = true;
                LogHelper.logDisplayMetrics(0, initialScale, metrics.toString(), null);
            }
        }
        return res;
    }

    public BrisatixToolbar getToolbar() {
        return toolbar;
    }

    /**
     * Night mode yes gives the c33 navigation-bar color and night mode no gives white, both only
     * on Lollipop or later. An undefined night mode leaves the bar unchanged.
     */
    public final void updateNavigationBarColor(Configuration configuration) {
        // 根据深色模式切换导航栏颜色
        int nightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode != Configuration.UI_MODE_NIGHT_NO) {
            if (nightMode == Configuration.UI_MODE_NIGHT_YES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.c33));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
    }

    @Override
    public boolean hasPermissionByCode(String routeCode) {
        return PermissionRouter.getInstance().hasPermissionByCode(routeCode);
    }

    @Override
    public boolean hasPermissionByRoute(String path) {
        return PermissionRouter.getInstance().hasPermissionByRoute(path);
    }

    /**
     * Builds the fragment through its no-argument constructor by reflection. Any of the four
     * reflection failures prints the stack trace and returns null, so callers must handle null.
     * The cast to T is unchecked, so a mismatched T fails only where the result is used.
     */
    public <T extends BaseRenneVelFragment> T newInstance(Class<? extends BaseRenneVelFragment> clazz) {
        try {
            Constructor constructor = clazz.getDeclaredConstructor();
            T ret = (T) constructor.newInstance();
            return ret;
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

    /**
     * Does not call super, so the platform never finishes the activity here; the callback from the
     * registry decides what back does.
     */
    @Override
    public void onBackPressed() {
        CallbackRegistry.getInstance().getCallback().onActivityReady(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // A non-default font scale triggers getResources again, so the scale is pinned back to
            // 1.
            if (newConfig.fontScale != 1) {
                getResources();
            }
            // Orientation is re-adapted only when needsRefresh returns true. Any exception in this
            // method, including one from super, is printed and swallowed.
            if (needsRefresh()) {
                OrientationUtil.adaptOrientation(this);
            }
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The id is created and the page registered before super.onCreate, so both exist for any
        // code the superclass runs during creation. immersionBar, by contrast, exists only after
        // super.onCreate returns.
        instanceId = generateInstanceId();
        registerFontAdapter();
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this);
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy, this drops the presenter's bus subscriptions when a presenter
        // exists, clears the cached helpers, and removes the page and permission entries under
        // this id.
        super.onDestroy();
        ActivityPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.unregisterRxBus();
        }
        loadingDialog = null;
        immersionBar = null;
        PageManager.getInstance().removePage(getInstanceId());
        PermissionRouter.getInstance().removePermissions(instanceId);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        try {
            // Exceptions from the superclass are printed and swallowed.
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation takes the same path as the back key and is always reported as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void registerPermissionRoute(String routeCode, String path) {
        PermissionRouter.getInstance().registerRoute(routeCode, path);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initView();
    }

    /**
     * Tints the toolbar icons, title and right text with contentColor over backgroundColor, then
     * sets the status bar to backgroundColor through setCustomerColor.
     */
    public void setCustomTheme(int contentColor, int backgroundColor) {
        if (toolbar != null) {
            toolbar.applyStatusBarPadding();
            toolbar.setBackIconTint(R.drawable.ic_white_back, contentColor);
            toolbar.setCloseIconTint(R.drawable.ic_white_close, contentColor);
            toolbar.setToolbarBackgroundColor(backgroundColor);
            toolbar.setTitleTextColorInt(contentColor);
            toolbar.setRightTextColor(contentColor);
            toolbar.hideLine();
        }
        setCustomerColor(backgroundColor);

    }

    public void setCustomerColor(@ColorInt int color) {
        // Only pure white gets dark status-bar text, with 0.2f passed along with the dark-font
        // flag. Any other color, including near-white, gets light text.
        if (color == Color.WHITE) {
            immersionBar.statusBarDarkFont(true, .2f).statusBarColorInt(color).init();
        } else {
            immersionBar.statusBarDarkFont(false).statusBarColorInt(color).init();
        }
    }

    public void setDarkTheme() {
        setDarkTheme(R.color.c33);
    }

    /**
     * The parameter sets only the status-bar color. Whatever color is passed, the toolbar title
     * background is c33 and its icons and title are cff.
     */
    public void setDarkTheme(@ColorRes int color) {
        immersionBar.statusBarDarkFont(false).statusBarColor(color).init();
        if (toolbar != null) {
            toolbar.setBackIconTintRes(R.drawable.ic_white_back, R.color.cff);
            toolbar.setCloseIconTintRes(R.drawable.ic_white_close, R.color.cff);
            toolbar.setTitleBackground(R.color.c33);
            toolbar.setTitleTextColor(R.color.cff);
            toolbar.hideLine();
            toolbar.applyStatusBarPadding();
        }
    }

    /**
     * 设置浅色主题时，采用白色底黑色字的风格
     */
    public void setLightTheme() {
        // Subclasses call this after setContentView, as LoginCmccLoadingActivity does, so that the
        // toolbar part applies.
        immersionBar.statusBarDarkFont(true, .2f).statusBarColor(R.color.cff).init();
        if (toolbar != null) {
            toolbar.setBackIconTintRes(R.drawable.ic_white_back, R.color.c00);
            toolbar.setCloseIconTintRes(R.drawable.ic_white_close, R.color.c00);
            toolbar.setTitleBackground(R.color.cff);
            toolbar.setTitleTextColor(R.color.c00);
            toolbar.setRightTextColorRes(R.color.sui_color_b);
            toolbar.hideLine();
            toolbar.applyStatusBarPadding();
        }
    }

    public void setNavigationDrawableResource(@DrawableRes int id) {
        if (toolbar != null) {
            toolbar.setNavigationDrawableResource(id);
        }
    }

    public void setNavigationOnClickListener(View.OnClickListener l) {
        if (toolbar != null) {
            toolbar.setBackClickListener(l);
        }
    }

    public void setRightText(String text) {
        if (toolbar != null) {
            toolbar.setRightText(text);
        }
    }

    public void setRightTextColor(@ColorRes int id) {
        if (toolbar != null) {
            toolbar.setRightTextColorRes(id);
        }
    }

    public void setRightTextOnClickListener(View.OnClickListener onClickListener) {
        if (toolbar != null) {
            toolbar.setRightTextClickListener(onClickListener);
        }
    }

    /**
     * This String overload sets the toolbar title only; both setTitle overloads do nothing when
     * there is no toolbar.
     */
    public void setTitle(String s) {
        if (toolbar != null) {
            toolbar.setTitle(s);

        }
    }

    @Override
    public void setTitle(int id) {
        if (toolbar != null) {
            toolbar.setTitleRes(id);
        }
    }

    public void setTitleBackground(@ColorRes int id) {
        if (toolbar != null) {
            toolbar.setTitleBackground(id);
        }
    }

    public void setUpArrowColorResource(@ColorRes int color) {
        if (toolbar != null) {
            toolbar.setBackIconTintRes(R.drawable.ic_white_back, color);
        }
    }

    /**
     * Offsets the contentFrame view below the status area: by the notch height on notched devices,
     * otherwise by the status-bar height. Nothing changes when the status-bar height is 0 or the
     * API level is below KitKat. The layout must contain contentFrame, because the view is used
     * without a null check.
     */
    public void setup() {
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        if (statusHeight > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (NotchUtils.hasNotch(this)) {
                    layoutParams.topMargin = NotchUtils.getNotchHeight(this);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && NotchUtils.hasCutoutFlag()) {
                    layoutParams.topMargin = statusHeight;
                } else {
                    layoutParams.topMargin = statusHeight;
                }
                findViewById(R.id.contentFrame).setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void dynamicAddPermissionView(String routeCode, int userType, View view) {
        PermissionRouter.getInstance().addPermissionView(instanceId, routeCode, userType, view);
    }

    @Override
    public void setContentView(View view) {
        // Like the layout-id overload, this rebinds the views and looks up the toolbar again.
        super.setContentView(view);
        initView();
    }

    @Override
    public void dynamicAddPermissionView(String routeCode, View view, PermissionListener listener) {
        PermissionRouter.getInstance().addPermissionView(instanceId, routeCode, view, listener);
    }

    @Override
    public void dynamicAddPermissionView(String routeCode, String path, int userType, View view) {
        PermissionRouter.getInstance().addPermissionView(instanceId, routeCode, path, userType, view);
    }

    @Override
    public void dynamicAddPermissionView(String routeCode, String path, int userType, View view, PermissionListener listener) {
        PermissionRouter.getInstance().addPermissionView(instanceId, routeCode, path, userType, view, listener);
    }

    @Override
    public void dynamicAddPermissionView(String routeCode, PermissionListener listener) {
        PermissionRouter.getInstance().addPermissionView(instanceId, routeCode, listener);
    }
}
