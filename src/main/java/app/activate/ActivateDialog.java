/*
 * Shows a non-cancelable prompt with the pos_inactivated_invalid message. Building it clears the
 * PosMMKV store and, for a logged-in user, calls LogoutUseCase.registerPushClient. The confirm
 * button goes through openActivationPage, which logs a signed-in user out behind a loading dialog
 * and otherwise opens the scan-activation page.
 */
package app.activate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.widget.dialogs.LoadingDialog;
import com.brisatix.ui.dialog.BaseDialog;

import app.login.logout.LogoutUseCase;
import router.Router;

public class ActivateDialog extends BaseDialog<ActivateDialog> {
    public ActivateDialog(Context context) {
        super(context);
        PosMMKV.getPosMMKV().clearAll();
        if (UserSessionCache.getInstance().isLoggedIn()) {
            LogoutUseCase.registerPushClient();
        }
        setTitle("提示");
        setBodyText(context.getString(R.string.pos_inactivated_invalid));
        setConfirmButton(context.getString(R.string.enter), (v) -> openActivationPage(context, v));
        setCancelable(false);
    }

    public static void openActivationPage(Context context, View v) {
        if (UserSessionCache.getInstance().isLoggedIn()) {
            LogoutUseCase.logoutWithLoading(new LoadingDialog(context));
        } else {
            // The combined flags start the page in a new task and clear the current one, so Back
            // cannot return to the screens behind this dialog.
            Router.getInstance().build("/page/pos/scan/activate").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        }
    }
}
