/*
 * Presenter base for activity controllers that adds permission tips and result fan-out on top of
 * BasePresenter. The constructor registers the instance with the default RxBus, and that
 * registration lasts until unregisterRxBus is called. The rationale and never-ask-again callbacks
 * map a request code to a fixed set of tip codes for PermissionHelper. Activity results go to the
 * base presenter first, then to InstanceRegistry and EventBus2. Permission results reach
 * PermissionManager only when the controller says it made that request itself.
 */
package app.base.usecase;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.brisatix.arch.controller.IController;
import com.brisatix.util.rx.RxBus;

import app.bridge.EventBus2;
import app.permission.PermissionManager;
import presenter.BasePresenter;
import route.InstanceRegistry;
import permission.PermissionHelper;

public class ActivityPresenter<C extends IController> extends BasePresenter<C> {

    public ActivityPresenter(C controller) {
        super(controller);
        // Paired with unregisterRxBus, which the owner must call to end this registration.
        RxBus.getDefault().register(this);
    }

    /**
     * Returns true for every permission, whatever its value.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return true;
    }

    /**
     * Request codes 1 to 6 and 10 each show a fixed set of tips; all of them go through showTip
     * except code 4, which uses showTips. Any other code shows nothing.
     */
    @Override
    public void onShowRationale(int requestCode, @NonNull String[] permissions) {
        switch (requestCode) {
            case 1:
                PermissionHelper.showTip(getContext(), 10001, 10002);
                break;
            case 2:
                PermissionHelper.showTip(getContext(), 10002);
                break;
            case 3:
                PermissionHelper.showTip(getContext(), 10000);
                break;
            case 4:
                PermissionHelper.showTips(getContext(), 10002, 10004, 10001);
                break;
            case 5:
                PermissionHelper.showTip(getContext(), 10001);
                break;
            case 6:
                PermissionHelper.showTip(getContext(), 10004);
                break;
            case 10:
                PermissionHelper.showTip(getContext(), 10005);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same code-to-tip mapping as onShowRationale, but every case goes through showTips;
     * codes not listed show nothing.
     */
    @Override
    public void onNeverAskAgain(int requestCode, @NonNull String[] permissions) {
        switch (requestCode) {
            case 1:
                PermissionHelper.showTips(getContext(), 10001, 10002);
                break;
            case 2:
                PermissionHelper.showTips(getContext(), 10002);
                break;
            case 3:
                PermissionHelper.showTips(getContext(), 10000);
                break;
            case 4:
                PermissionHelper.showTips(getContext(), 10002, 10004, 10001);
                break;
            case 5:
                PermissionHelper.showTips(getContext(), 10001);
                break;
            case 6:
                PermissionHelper.showTips(getContext(), 10004);
                break;
            case 10:
                PermissionHelper.showTips(getContext(), 10005);
                break;
            default:
                break;
        }
    }

    /** The base presenter's handling of a result alone, without InstanceRegistry and EventBus2. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters: the base presenter handles the result first, then InstanceRegistry and then
     * EventBus2 receive it. The context must be an Activity, or the casts throw
     * ClassCastException.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InstanceRegistry.getInstance().dispatchActivityResult((Activity) getContext(), requestCode, resultCode, data);
        EventBus2.getInstance().dispatchActivityResult((Activity) getContext(), requestCode, resultCode, data);
    }

    /**
     * PermissionManager is told only about codes the controller reports as requested by itself;
     * the base presenter's result is returned in every case.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if (getController().requestPermissionsBySelf(requestCode)) {
            PermissionManager.getInstance().onRequestPermissionsResult(getContext(), requestCode, permissions, grantResult);
        }
        return super.onRequestPermissionsResult(requestCode, permissions, grantResult);
    }

    public void unregisterRxBus() {
        RxBus.getDefault().unregister(this);
    }

}
