/*
 * ActivityPresenter for an activity that hosts Weex; it forwards activity and permission results
 * to the activity's WXSDKInstance, which is read once in the constructor.
 */
package app.base.usecase;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.brisatix.rennevel.mvp.SimpleWeexRenneVelActivity;

import app.permission.PermissionManager;

public class WeexPresenter extends ActivityPresenter<SimpleWeexRenneVelActivity> {
    public WXSDKInstance weexInstance;
    public SimpleWeexRenneVelActivity activity;

    public WeexPresenter(SimpleWeexRenneVelActivity controller) {
        super(controller);
        this.activity = controller;
        this.weexInstance = controller.getWeexInstance();
    }

    /**
     * Calls handleActivityResult, so InstanceRegistry and EventBus2 are not notified; the Weex
     * instance then receives the result if one existed at construction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        if (weexInstance != null) {
            weexInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When a Weex instance exists, both it and PermissionManager receive the result whoever made
     * the request, and true is returned; without one, ActivityPresenter's handling applies.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (weexInstance != null) {
            weexInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionManager.getInstance().onRequestPermissionsResult(activity.getActivityCompact(), requestCode, permissions, grantResults);
            return true;
        }
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
