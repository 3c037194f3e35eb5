/*
 * Non-cancelable dialog with a single acknowledge button. Building it clears all caches while a
 * user is still logged in. Confirming routes home and sets LogoutUseCase's show-logout-dialog flag
 * to false.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.content.Context;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;

import app.dialog.SingleButtonDialog;

import app.usecase.LogoutUseCase;

import router.Router;

/**
 * <pre>
 *      desc   : 设备登录失效时显示
 * </pre>
 */
public class LogoutDeviceDialog extends SingleButtonDialog {

    public LogoutDeviceDialog(Context context) {
        super(context);
        // Clearing happens at construction, before the dialog is shown, and is skipped when no
        // user is logged in.
        if (UserSessionCache.getInstance().isLoggedIn()) {
            LogoutUseCase.clearAllCaches();
        }
        setCancelable(false);
        setTitle(context.getString(R.string.logout_device));
        setMessage(context.getString(R.string.logout_device_invalid));
        setConfirmButton(context.getString(R.string.know), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().navigateHome();
                LogoutUseCase.setShowLogoutDialog(false);
            }
        });
    }
}
