/*
 * Activity that shows a web page in an X5RenneVelFragment placed in R.id.contentFrame. onCreate
 * builds the H5Bean from saved state or intent extras and reuses a fragment the manager already
 * restored before creating a new one. Back and key-up events go to the fragment's page controller
 * first and fall back to routing or to the default handling. The bean is saved and restored
 * through the "h5_bean" key. When isScreenShotEnabled allows it, a screenshot callback shows a
 * dialog that dismisses itself, and onStop and onResume use its paused flag to delay that
 * dismissal.
 */
package com.brisatix.rennevel.widget.x5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import com.brisatix.screenshot.ScreenShotCallback;
import com.brisatix.screenshot.ScreenShotActivity;
import com.brisatix.screenshot.ScreenShotDialog2;
import com.brisatix.screenshot.ScreenShotInfo;
import com.brisatix.screenshot.ScreenShotManager;
import com.brisatix.webview.bean.H5Bean;

import picker2.MatisseLauncher;

import app.webview.client.H5PageController;

import app.route2.WeexRouteManager;

import app.resource.NavigationBarHelper;

import app.apprate.AppRatePopUp;
import app.apprate.TextHolder;

@Route(path = "/page/x5container")
public class X5RenneVelWebLoader extends SimpleRenneVelActivity {

    public ScreenShotDialog2 screenShotDialog;

    @Override
    public boolean needsRefresh() {
        // A refresh is wanted unless the fragment exists and reports a pending configuration
        // change.
        return !(fragment != null && fragment.isConfigChangePending());
    }

    /**
     * Read once, when the activity instance is created, so it does not follow later changes in the
     * session cache.
     */
    public User user = UserSessionCache.getInstance().getUser();
    public Handler handler;
    public H5Bean bean;
    public X5RenneVelFragment fragment;

    public X5RenneVelFragment getFragment() {
        return fragment;
    }

    public void initH5Bean(Bundle savedInstanceState) {
        // Order of precedence: saved state, then a parcelable intent extra, then a new bean built
        // from the "url" and "h5_theme" extras, with the theme defaulting to 1.
        if (savedInstanceState != null && savedInstanceState.containsKey("h5_bean")) {
            bean = savedInstanceState.getParcelable("h5_bean");
        } else if (getIntent().hasExtra("h5_bean")) {
            bean = getIntent().getParcelableExtra("h5_bean");
        } else {
            bean = new H5Bean();
            bean.pageUrl = getIntent().getStringExtra("url");
            bean.theme = getIntent().getIntExtra("h5_theme", 1);
        }
    }

    @Subscribe
    public void onAppRate(TextHolder value) {
        // Only this one text value triggers the rating pop-up; any other value is ignored.
        if ("Alert_txsuccess_04".equals(value.getText())) {
            AppRatePopUp mAppRatePopUp = new AppRatePopUp(this, "Alert_txsuccess_04");
            mAppRatePopUp.tryShow();
        }
    }

    @Override
    public void onBackPressed() {
        H5PageController controller = fragment.getPageController();
        if (controller != null) {
            // If the page has registered an "OnClickBack" handler, the page decides what back
            // does; otherwise the controller reloads or goes back. Without a controller, the
            // router handles it.
            if (controller.getPageController().hasCallback("OnClickBack")) {
                controller.getPageController().onClickBack();
            } else {

                controller.reloadOrGoBack(false);
            }
        } else {

            WeexRouteManager.getInstance().handleBackRouter(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_rennevel_activity);
        NavigationBarHelper.attachToContentWithFlag(this, true);
        initH5Bean(savedInstanceState);
        // After recreation, the fragment manager has already restored the fragment, so a second
        // one is added only when none exists in contentFrame.
        fragment = (X5RenneVelFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = X5RenneVelFragment.newInstanceWithBean(bean);
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        handler = new Handler(Looper.getMainLooper());
        if (isScreenShotEnabled()) {
            ScreenShotManager.getInstance().registerScreenshot(this,new ScreenShotCallback() {
                @Override
                public void onScreenShot(@org.jetbrains.annotations.Nullable ScreenShotInfo screenShotInfo) {
                    // The screenshot shortcut is only offered on the dashboard pages
                    if (!bean.pageUrl.contains("web-one.example/main") && !bean.pageUrl.contains("web-two.example/main")) {
                        return;
                    }
                    // A dialog that is already showing is kept, so repeated screenshots do not
                    // stack dialogs.
                    if (screenShotDialog != null && screenShotDialog.isShowing()) {
                        return;
                    }
                    if (screenShotDialog != null) {
                        screenShotDialog.dismiss();
                    }
                    screenShotDialog = new ScreenShotDialog2(X5RenneVelWebLoader.this, R.style.WFloatingDialog);
                    screenShotDialog.setOnScreenshotClickListener(new ScreenShotDialog2.OnClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(X5RenneVelWebLoader.this, ScreenShotActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("path", screenShotInfo.getPath());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            screenShotDialog.dismiss();
                        }
                    });
                    screenShotDialog.show();
                    // Auto-dismiss after three seconds, unless onStop has marked the dialog
                    // paused; in that case onResume takes over the dismissal.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!screenShotDialog.isPaused()) {
                                screenShotDialog.dismiss();
                            }
                        }
                    },3000);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // An open dialog is dismissed before the activity is destroyed.
        if (isScreenShotEnabled() && screenShotDialog != null) {
            if (screenShotDialog.isShowing()) {
                screenShotDialog.dismiss();
            }
        }
        super.onDestroy();

    }

    @CallSuper
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The OR short-circuits, so super.onKeyUp runs only when the fragment is null or does not
        // consume the key.
        return ((fragment != null && fragment.handleKeyUp(keyCode, event)) || (super.onKeyUp(keyCode, event)));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored bean is passed straight to the fragment so both hold the same instance. The
        // fragment was already set in onCreate.
        if (savedInstanceState.containsKey("h5_bean")) {
            bean = savedInstanceState.getParcelable("h5_bean");
            fragment.setH5Bean(bean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isScreenShotEnabled()) {
            // The dialog is paused only when it was showing at onStop. On return, the pause is
            // cleared and the dialog closes after one second instead of three.
            if (screenShotDialog != null && screenShotDialog.isPaused()) {
                screenShotDialog.setPaused(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screenShotDialog.dismiss();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (bean != null) {
            // The bean is put in the bundle before super, so it is saved along with the
            // framework's state and read back by initH5Bean or onRestoreInstanceState.
            outState.putParcelable("h5_bean", bean);
        }
        super.onSaveInstanceState(outState);
    }

    public final boolean isScreenShotEnabled() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isScreenShotEnabled() && screenShotDialog != null) {
            if (screenShotDialog.isShowing()) {
                // Remember that the activity left the foreground while the dialog was showing
                screenShotDialog.setPaused(true);
            }
        }
    }
}
