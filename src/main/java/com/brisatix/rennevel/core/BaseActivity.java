/*
 * Base activity for the app's screens. Each instance gets a numeric id and is registered under it
 * with PageManager as a page source for font-weight skinning, and the same id is used to remove it
 * on destroy. Reading resources pins the font scale to 1.0 so text ignores the system size
 * setting. Back and up navigation both go through WeexRouteManager, ButterKnife binds after
 * setContentView, and status-bar colour is set through an ImmersionBar created in onCreate.
 */
package com.brisatix.rennevel.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.SkinInfo;

import app.page.PageManager;
import app.page.PageStateSource;
import app.page.PageStateUtils;

import java.util.concurrent.atomic.AtomicInteger;

import app.route2.WeexRouteManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * One counter is shared by all activities. incrementAndGet runs before the value is read, so
     * the first id handed out is "1001".
     */
    public static AtomicInteger instanceIdCounter = new AtomicInteger(1000);
    /**
     * Null until onCreate assigns it, which happens before any registration.
     */
    public String instanceId;
    // 状态栏根据背景切换
    public ImmersionBar immersionBar;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * 暂停当前实例关联的任务
     */
    private void removeInstance() {
        // Called through the callback that registerSkinCallbacks registers under this instance's
        // id.
        PageManager.getInstance().pausePage(this.getInstanceId());
    }

    /**
     * 注册皮肤回调
     */
    public final void registerSkinCallbacks() {
        // The anonymous source reads SkinInfo on every call instead of capturing values, so later
        // skin changes are seen.
        PageManager.getInstance().attachPage(new PageStateSource() {
            @Override
            public boolean isPageVisible() {
                // Both checks must pass; a subclass can opt out through isDynamicFontAllowed.
                return isDynamicFontAllowed() && SkinInfo.isFontDynamical();
            }

            @Override
            public int getPageMode() {
                return SkinInfo.getFontWeight();
            }

            @NonNull
            @Override
            public Activity getActivity() {
                return BaseActivity.this;
            }

            @NonNull
            @Override
            public String getPageId() {
                return BaseActivity.this.getInstanceId();
            }

            @Override
            public boolean isPageCacheable() {
                // Passes the page source itself, not the activity.
                return PageStateUtils.isPageCached(this);
            }
        });

        // 暂停当前实例
        PageManager.getInstance().registerPageCallback(this.getInstanceId(), () -> BaseActivity.this.removeInstance());
    }

    public String generateInstanceId() {
        return String.valueOf(instanceIdCounter.incrementAndGet());
    }

    public String getInstanceId() {
        return this.instanceId;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration configuration = res.getConfiguration();
            DisplayMetrics metrics = res.getDisplayMetrics();
            // Only rebuilds when the scale is not 1.0. For example, a system scale of 1.3 is
            // forced to 1.0 so text sizes stay fixed.
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                // On API 17+ a new configuration context supplies the resources, and scaledDensity
                // is reset to density × 1.0; for example, a density of 3.0 gives a scaledDensity
                // of 3.0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Context cxt = createConfigurationContext(configuration);
                    res = cxt.getResources();
                    metrics.scaledDensity = (metrics.density * configuration.fontScale);
                } else {
                    // On older APIs the existing resources are updated in place; if that throws,
                    // the error is ignored and res is still returned.
                    try {
                        res.updateConfiguration(configuration, metrics);
                    } catch (Exception e) {
                        //NOOP
                    }
                }
            }
        }
        return res;
    }

    /**
     * 处理系统返回按钮
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so whether the activity closes depends entirely on
        // WeexRouteManager.
        WeexRouteManager.getInstance().handleBackRouter(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the font-scale override before the superclass handles the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The id must exist before registerSkinCallbacks, which keys both the page source and the
        // pause callback by it.
        this.instanceId = generateInstanceId();
        registerSkinCallbacks();
        super.onCreate(savedInstanceState);
        // immersionBar stays null until this line, so the status-bar methods below must not be
        // called before onCreate.
        immersionBar = ImmersionBar.with(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the page registered under the same id in onCreate.
        PageManager.getInstance().removePage(this.getInstanceId());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up-navigation takes the same route as the system back button.
        onBackPressed();
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this int overload binds ButterKnife, and it binds after the layout is inflated so
        // the views can be found.
        ButterKnife.bind(this);
    }

    /**
     * 自定义状态栏颜色(代替默认)
     * 白色背景时使用深色字体
     */
    public void setCustomerColor(int color) {
        // Only opaque white, 0xffffffff, gets dark status-bar text, with 0.2f passed to
        // ImmersionBar as the alpha; every other colour gets light text.
        if (color == 0xffffffff) {
            immersionBar.statusBarDarkFont(true, 0.2f).statusBarColorInt(color).init();
        } else {
            immersionBar.statusBarDarkFont(false).statusBarColorInt(color).init();
        }
    }

    /**
     * 设置暗黑标题
     */
    public void setDark() {
        immersionBar.statusBarDarkFont(false).statusBarColor(R.color.c33).init();
    }

    /**
     * 设置高亮标题
     */
    public void setLight() {
        immersionBar.statusBarColor(R.color.cff).statusBarDarkFont(true, 0.2F).init();
    }

    /**
     * 子类可复写该方法定义是否支持字重切换
     */
    public boolean isDynamicFontAllowed() {
        // Returning false makes the registered page source report itself as not visible.
        return true;
    }
}
