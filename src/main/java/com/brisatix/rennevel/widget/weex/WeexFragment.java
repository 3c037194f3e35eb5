/*
 * Hosts a Weex page through the WeexContainer in weexControl and passes the fragment's lifecycle,
 * visibility, key and back events on to it. Nothing here assigns weexControl, so each method that
 * forwards to it checks for null and drops the event until it is set. Lazy-visibility callbacks
 * resume the container or pause and stop it, while onStart and onDestroy pass straight through.
 * Component events from the Weex instance arrive through the ComponentObserver methods and go to
 * every observer added with addComponentObserver. Permission requests go through the presenter,
 * preceded by a choice dialog when some of the permissions were denied before.
 */
package com.brisatix.rennevel.widget.weex;

import app.base.usecase.ActivityPresenter;
import app.weex.container.PermissionCallback;
import app.weex.container.WeexContainer;
import app.weex.container.WeexPageHost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.weltanix.ui.widget.dialog.SUIDialog;
import com.taobao.weex.ComponentObserver;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public abstract class WeexFragment<P extends ActivityPresenter> extends BaseRenneVelFragment<P> implements WeexPageHost, ComponentObserver {

    /**
     * Observers are called in the order they were added, and duplicates are not filtered, so an
     * observer added twice is called twice per component event.
     */
    public List<ComponentObserver> componentObservers = new ArrayList<>();
    public WeexContainer weexControl;
    /**
     * Holds the callback of the latest request handed to the presenter; it is set both by the
     * dialog's continue button and by requestPermissions.
     */
    public PermissionCallback permissionListener; //回调监听
    public String weexUrl; // url

    public PermissionCallback getPermissionListener() {
        return permissionListener;
    }

    public String getWeexUrl() {
        return weexUrl;
    }

    @Override
    public boolean isAlive() {
        // Both isAlive and isReallyVisibleToUser report isLazyEnabled, so the page counts as live
        // only while the lazy-visibility state says it is shown.
        return isLazyEnabled();
    }

    public void addComponentObserver(ComponentObserver componentObserver) {
        componentObservers.add(componentObserver);
    }

    public void dispatchBackPressed() {
        if (weexControl != null) {
            weexControl.onBackPressed();
        }
    }

    /**
     * The container listener is asked only when the container's own onKeyDown returns false; with
     * no container the result is false and the key is not consumed.
     */
    public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
        return weexControl != null
                && (weexControl.onKeyDown(keyCode, event) || (weexControl.getContainerListener() != null && weexControl.getContainerListener().onKeyDown(keyCode, event)));
    }

    public void setWeexUrl(String url) {
        weexUrl = url;
    }

    /**
     * Set to true in onActivityCreated and back to false in onDestroyView; setUserVisibleHint
     * ignores visibility changes while it is false.
     */
    public boolean viewCreated = false;

    /**
     * 用于检查权限且必须弹框才申请权限
     * {@link #requestPermissions(String[], int, PermissionCallback, boolean)}
     */
    public final boolean requestPermissionsWithDialog(String[] permissions, final int requestCode, final PermissionCallback permissionCallback, boolean force) {
        // A true result means a dialog is now showing and its buttons decide whether to request. A
        // false result means nothing was done because no permission was denied before, so the
        // caller requests directly.
        if (getPresenter().hasDeniedPermissions(getContext(), permissions)) {
            new SUIDialog()
                    .setMessage(getString(R.string.part_permission_content))
                    .setButtonTexts(getString(R.string.more_permission), getString(R.string.go_on_current_permission))
                    .setListener(new SUIDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(SUIDialog dialog, View view, int index) {
                            super.onButtonClick(dialog, view, index);
                            // Button 0 only opens this app's details page in system settings and
                            // requests nothing; button 1 stores the callback and requests through
                            // the presenter, which runs onPermissionGranted when granted.
                            if (index == 0) {//去更多授权
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } else if (index == 1) {
                                permissionListener = permissionCallback;
                                getPresenter().requestPermissions(permissions, requestCode, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (permissionCallback != null) {
                                            permissionCallback.onPermissionGranted();
                                        }
                                    }
                                }, force);
                            }

                            // The dialog closes after any button index, including ones with no
                            // branch above.
                            dialog.dismiss();
                        }
                    })
                    .showDialog(getChildFragmentManager());
            return true;
        }
        return false;
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity from getActivityCompact, so the package name, dialog
        // strings and presenter checks above all use the activity.
        return getActivityCompact();
    }

    @Override
    public String getPageId() {
        // Without a container the page id is the empty string, not null.
        return weexControl != null ? weexControl.getInstanceId2() : "";
    }

    @Override
    public WXSDKInstance getWeexInstance() {
        return weexControl != null ? weexControl.getInstance() : null;
    }

    @Override
    public WeexContainer getWeexLoaderControl() {
        return weexControl;
    }

    @Override
    public boolean isReallyVisibleToUser() {
        return isLazyEnabled();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;

        // 设置组件监听
        if (weexControl != null) {
            // Registering this fragment on the instance is what routes component events into
            // componentObservers. WeexRenneVelFragment creates its container before calling this
            // super method, so the registration happens there.
            weexControl.getInstance().setComponentObserver(this);
        }
    }

    @Override
    public void onCreate(final WXComponent component) {
        for (ComponentObserver observer : componentObservers) {
            observer.onCreate(component);
        }
    }

    @Override
    public void onDestroy() {
        // The container is destroyed before the base fragment's own teardown runs.
        if (weexControl != null) {
            weexControl.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (weexControl != null) {
                weexControl.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any toast shown through ToastUtils is cancelled whenever the fragment pauses.
        ToastUtils.cancel();
    }

    @Override
    public void onPreDestory(final WXComponent component) {
        for (ComponentObserver observer : componentObservers) {
            observer.onPreDestory(component);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (weexControl != null) {
            weexControl.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(final WXComponent component, View view) {
        for (ComponentObserver observer : componentObservers) {
            observer.onViewCreated(component, view);
        }
    }

    @Override
    public void onLazyPrepared(boolean isFirst) {
        super.onLazyPrepared(isFirst);
        // Becoming lazily visible resumes the container, whether or not it is the first time.
        if (weexControl != null) {
            weexControl.onResume();
        }
    }

    @Override
    public void requestPermissions(@NonNull String[] permissions, final int requestCode, final PermissionCallback permissionCallback, boolean forceAccepting) {
        // 如果有权限弹框提示则不执行下面的
        if (requestPermissionsWithDialog(permissions, requestCode, permissionCallback, forceAccepting)) return;
        // Reached only when no dialog was shown, so the request goes straight to the presenter.
        permissionListener = permissionCallback;
        getPresenter().requestPermissions(permissions, requestCode, new Runnable() {
            @Override
            public void run() {
                if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted();
                }
            }
        }, forceAccepting);
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();
        if (weexControl != null) {
            // Losing lazy visibility both pauses and stops the container, the same pair used by
            // setUserVisibleHint when hidden.
            weexControl.onPause();
            weexControl.onStop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists or after it is destroyed update only the base
        // class state.
        if (!viewCreated) return;

        // The decision reads isLazyEnabled after super has applied the new hint: enabled resumes
        // the container, otherwise it is paused and stopped.
        if (isLazyEnabled()) {
            if (weexControl != null) {
                weexControl.onResume();
            }
        } else {
            if (weexControl != null) {
                weexControl.onPause();
                weexControl.onStop();
            }
        }
    }

}
