/*
 * Wraps one SUIDialog behind the DialogCallbacks interface and builder-style setters, and shows it
 * through the activity's support FragmentManager. The constructor installs one internal
 * ButtonClickListener on the dialog. That listener forwards button clicks and errors to the
 * replaceable dialogListener. Show events go to every registered ConfirmListener and destroy
 * events to every DismissListener, and both are then forwarded to dialogListener too. Setters
 * write straight into the SUIDialog and return this, so configuration is chained before showDialog
 * is called.
 */
package app.dialog;

import dialog.DialogCallbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.weltanix.ui.widget.dialog.SUIDialog;

import java.util.ArrayList;
import java.util.List;

public class AlertDialogWrapper implements DialogCallbacks {

    /**
     * Both add methods append here without a duplicate check, so a listener added twice is
     * notified twice on destroy.
     */
    public List<DismissListener> dismissListeners = new ArrayList<>();
    /**
     * Each entry's onConfirm runs when the dialog is shown, not when a button is pressed.
     */
    public List<ConfirmListener> showListeners = new ArrayList<>();

    public FragmentActivity activity;
    public SUIDialog dialog;
    /**
     * Read at each callback rather than captured, so it can be set or replaced after construction;
     * the subclasses install their own here.
     */
    public SUIDialog.ButtonClickListener dialogListener;


    @Override
    public boolean isDialogShowing() {
        // The null check makes this return false whenever SUIDialog has no underlying dialog,
        // instead of failing.
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * 展示Dialog
     */
    @Override
    public boolean showDialog() {
        dialog.showDialog(activity.getSupportFragmentManager());
        // Always returns true; it does not report whether showing succeeded.
        return true;
    }

    /**
     * 增加一个Dialog的show监听器，以监听{@link ConfirmListener}
     */
    @Override
    public void addConfirmListener(ConfirmListener confirmListener) {
        showListeners.add(confirmListener);
    }

    /**
     * 增加一个Dialog的dismiss监听器{@link DismissListener}
     */
    @Override
    public void addDismissCallback(DismissListener dismissListener) {
        dismissListeners.add(dismissListener);
    }

    /**
     * 添加一个dismiss callback。
     * @param dismissListener {@link DismissListener}
     */
    public void addDismissListener(DismissListener dismissListener) {
        dismissListeners.add(dismissListener);
    }

    /**
     * 关闭对话框 {@link #dismissDialog()}
     */
    public void dismiss() {
        dismissDialog();
    }

    /**
     * 是否在展示中，代理返回 {@link #isDialogShowing()}
     */
    public boolean isShowing() {
        return isDialogShowing();
    }
   /**
    * The context must be a FragmentActivity; any other Context makes this cast throw
    * ClassCastException.
    */
   public  AlertDialogWrapper(Context context){
        this((FragmentActivity) context);
    }

    public AlertDialogWrapper(FragmentActivity activity) {
        this.activity = activity;
        dialog = new SUIDialog();
        dialog.setListener(new SUIDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SUIDialog dialog, View view, int pos) {
                if (dialogListener != null) {
                    dialogListener.onButtonClick(dialog, view, pos);
                }
            }

            // Dismiss listeners fire here in insertion order, before dialogListener.onDestroy.
            @Override
            public void onDestroy() {
                super.onDestroy();
                for (DismissListener dismissListener : dismissListeners) {
                    dismissListener.onDismiss();
                }
                if (dialogListener != null) {
                    dialogListener.onDestroy();
                }
            }

            @Override
            public void onError(String tag, Object e) {
                super.onError(tag, e);
                if (dialogListener != null) {
                    dialogListener.onError(tag, e);
                }
            }

            // Show listeners run in insertion order before dialogListener.onShow receives the same
            // DialogInterface.
            @Override
            public void onShow(DialogInterface dialogInterface) {
                super.onShow(dialogInterface);
                for (ConfirmListener showListener : showListeners) {
                    showListener.onConfirm();
                }
                if (dialogListener != null) {
                    dialogListener.onShow(dialogInterface);
                }
            }
        });
    }

    /**
     * The SUIDialog is assembled from the texts and buttons set so far when it is shown.
     */
    public AlertDialogWrapper create() {
        return this;
    }

    public AlertDialogWrapper setTitle(String message) {
        dialog.setTopMessage(message);
        return this;
    }

    public AlertDialogWrapper setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public AlertDialogWrapper setMessage(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    public AlertDialogWrapper setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    /**
     * This replaces the forwarding target rather than adding one. On SingleButtonDialog or
     * TwoButtonDialog it discards the listener that runs their confirm and cancel handlers.
     */
    public AlertDialogWrapper setDialogListener(SUIDialog.ButtonClickListener alertDialogDelegate) {
        this.dialogListener = alertDialogDelegate;
        return this;
    }

    public AlertDialogWrapper setButtons(int... ints) {
        dialog.setButtonResources(ints);
        return this;
    }

    public AlertDialogWrapper setButtonTexts(String... buttonTexts) {
        dialog.setButtonTexts(buttonTexts);
        return this;
    }
}
