package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: inflates getLayoutId() into a Dialog of the given theme when it is
 * made and binds the subclass's views (ButterKnife), so setters work before show. Before the first
 * show setupViews runs once; before each show onPrepare (which runs updateDividers), and nothing
 * shows while shouldShow is false. release runs when the dialog is dismissed.
 */
public abstract class SilentDialogHandle {
    public final Context context;
    public final Dialog dialog;
    public final View contentView;
    public boolean viewsReady;
    public final List<DismissListener> dismissListeners = new ArrayList<>();
    public final List<Runnable> showCallbacks = new ArrayList<>();

    public SilentDialogHandle(Context context) {
        this(context, 0);
    }

    public SilentDialogHandle(Context context, int theme) {
        this.context = context;
        this.dialog = theme == 0 ? new Dialog(context) : new Dialog(context, theme);
        this.contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                release();
                for (DismissListener listener : new ArrayList<>(dismissListeners)) {
                    listener.onDismiss();
                }
            }
        });
    }

    public abstract int getLayoutId();

    public Context getContext() {
        return context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public View getContentView() {
        return contentView;
    }

    /** Runs once, before the dialog is first shown. */
    public void setupViews() {
    }

    /** Runs before each show. */
    public void onPrepare() {
        updateDividers();
    }

    public void updateDividers() {
    }

    /** Shown only while its activity is alive. */
    public boolean shouldShow() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public void show() {
        if (!shouldShow()) {
            return;
        }
        if (!viewsReady) {
            viewsReady = true;
            setupViews();
        }
        onPrepare();
        dialog.show();
        onShow();
        for (Runnable callback : new ArrayList<>(showCallbacks)) {
            callback.run();
        }
    }

    /** Runs after the dialog has been shown. */
    public void onShow() {
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The callers' names for show and dismiss. */
    public void display() {
        show();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /** Told each time the dialog is dismissed. */
    public void addDismissListener(DismissListener listener) {
        dismissListeners.add(listener);
    }

    /** Runs each time the dialog has been shown. */
    public void addShowCallback(Runnable callback) {
        showCallbacks.add(callback);
    }

    public void addDismissCallback(DismissListener listener) {
        addDismissListener(listener);
    }

    /** Runs when the dialog is dismissed. */
    public void release() {
    }
}
