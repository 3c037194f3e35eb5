package app.ui.permission;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.brisatix.arch.controller.IController;

import host.ControllerHost;

/**
 * 页面级权限申请
 */
public interface PermissionPage<C extends IController> extends ControllerHost<C>, pagecontract.PageContract {

    /**
     * @return 是否需要再次向用户询问权限。
     */
    boolean shouldShowRationale();

    /**
     * 启动一个等待结果的Activity用于申请权限。
     *
     * @param requestCode Activity结果requestCode
     * @param handler     收到Activity结果后执行的回调
     */
    void startForResult(int requestCode, Runnable handler);

    /**
     * 页面级权限申请。
     *
     * @param permissions    权限列表
     * @param requestCode    Activity结果requestCode
     * @param handler        权限申请完毕后执行的回调
     * @param autoOpenIgnore 是否当用户首次拒绝权限后，自动跳转至系统权限页。
     */
    void requestPermissions(@NonNull String[] permissions, int requestCode, Runnable handler, boolean autoOpenIgnore);

    /**
     * 业务回调。请业务在此处理所请求的页面级权限申请结果。
     * @param permissions 请求的权限列表
     */
    void onPermissionsDenied(@NonNull String[] permissions);

    /**
     * 处理Activity返回结果
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
