package toast;

import android.content.Context;

import androidx.annotation.StringRes;

import com.brisatix.util.app.BaseApplication;

import app.toast.ToastManager;

/**
 * Static toasts through the app's ToastManager (its centred toast, same text not repeated within
 * two seconds). The kind of message (error, success, tip ...) does not change the look.
 */
public class ToastUtils {
    public static ToastUtils instance;

    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public static void show(String msg) {
        ToastManager.getInstance().showMessage(msg);
    }

    public static void show(Context context, String msg) {
        show(msg);
    }

    public static void show(@StringRes int msgResId) {
        showResource(msgResId);
    }

    public static void showResource(@StringRes int msgResId) {
        show(BaseApplication.getInstance().getString(msgResId));
    }

    /** The text of msgResId; the toast keeps the duration that ToastManager set up for it. */
    public static void show(@StringRes int msgResId, int duration) {
        showResource(msgResId);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showShort(String msg) {
        show(msg);
    }

    public static void showLong(String msg) {
        show(msg);
    }

    public static void showTip(String msg) {
        show(msg);
    }

    public static void showSuccess(String msg) {
        show(msg);
    }

    public static void showWarning(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void showErrorToast(String msg) {
        show(msg);
    }

    public static void showFailure(String msg) {
        show(msg);
    }

    public static void showDefault(Context context, String msg) {
        show(msg);
    }

    public static void showNormal(Context context, String msg) {
        show(msg);
    }

    public static void showError(Context context, String msg) {
        show(msg);
    }

    public static void cancel() {
        ToastManager.getInstance().cancel();
    }

    public static void hide() {
        cancel();
    }
}
