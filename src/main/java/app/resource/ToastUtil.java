package app.resource;

import android.content.Context;

import androidx.annotation.StringRes;

import toast.ToastUtils;

/**
 * The app's toasts (toast.ToastUtils) as callers that pass a context ask for them.
 */
public class ToastUtil extends ToastUtils {

    public static void show(Context context, @StringRes int msgResId) {
        show(context, context.getString(msgResId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
