/*
 * Base activity that creates a PermissionManager in onCreate and forwards system permission
 * results to it, so requests a subclass makes through that manager get their answers.
 */
package com.brisatix.app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionManager;

/**
 * activity 基础类
 */
public class BaseActivity extends AppCompatActivity {

    public PermissionManager permissionHelper;

    /**
     * Before onCreate runs, this returns a fresh manager without storing it; afterwards it returns
     * the shared one that receives the forwarded results.
     */
    public PermissionManager getPermissionHelper() {
        if (permissionHelper == null) {
            return new PermissionManager();
        }
        return this.permissionHelper;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionManager();
    }

    /**
     * 系统权限通知
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
