/*
 * Static helpers that each build one loading dialog from its factory, attach the caller's dismiss
 * listener, show it on the activity's support fragment manager and return it so the caller can
 * dismiss it later. Every method follows the same steps: the factory puts its arguments into the
 * new instance, the listener is then set on that instance, and the fragment tag is the dialog
 * class's simple name.
 */
package com.weltanix.ui.widget.loading;

import androidx.appcompat.app.AppCompatActivity;

public class DialogLauncher {

    /**
     * The listener is set after the factory call and before show, so it is in place before the
     * dialog can be dismissed. It lives only in the instance's field and is not part of the
     * argument bundle.
     */
    public static SUILoadingSingleDialog showSingleDialog(AppCompatActivity activity, int viewType, SUILoadingSingleDialog.EmptyDismissListener listener) {
        SUILoadingSingleDialog dialog = SUILoadingSingleDialog.newInstanceWithType(viewType);
        dialog.setDismissListener(listener);
        // Every dialog of one class is shown under the same tag, for example
        // "SUILoadingSingleDialog", so two dialogs of that class shown at once share one tag.
        dialog.show(activity.getSupportFragmentManager(), SUILoadingSingleDialog.class.getSimpleName());
        return dialog;
    }

    public static SUILoadingSingleDialog showSingleDialogWithText(AppCompatActivity activity, int type, int layoutType, String descStr, SUILoadingSingleDialog.EmptyDismissListener listener) {
        SUILoadingSingleDialog dialog = SUILoadingSingleDialog.newInstanceWithLayout(type, layoutType, descStr);
        dialog.setDismissListener(listener);
        dialog.show(activity.getSupportFragmentManager(), SUILoadingSingleDialog.class.getSimpleName());
        return dialog;
    }

    public static SUILoadingContentDialog showContentDialog(AppCompatActivity activity, int layoutType, SUILoadingContentDialog.EmptyDismissListener listener) {
        SUILoadingContentDialog dialog = SUILoadingContentDialog.newInstanceWithType(layoutType);
        dialog.setDismissListener(listener);
        dialog.show(activity.getSupportFragmentManager(), SUILoadingContentDialog.class.getSimpleName());
        return dialog;
    }

    public static SUILoadingContentDialog showContentDialogWithText(AppCompatActivity activity, int layoutType, String descStr, SUILoadingContentDialog.EmptyDismissListener listener) {
        SUILoadingContentDialog dialog = SUILoadingContentDialog.newInstanceWithTypeAndDesc(layoutType, descStr);
        dialog.setDismissListener(listener);
        dialog.show(activity.getSupportFragmentManager(), SUILoadingContentDialog.class.getSimpleName());
        return dialog;
    }

    public static SUILoadingDialog showLoadingDialog(AppCompatActivity activity, int layoutType, SUILoadingDialog.EmptyDismissListener listener) {
        SUILoadingDialog dialog = SUILoadingDialog.newInstanceWithType(layoutType);
        dialog.setDismissListener(listener);
        dialog.show(activity.getSupportFragmentManager(), SUILoadingDialog.class.getSimpleName());
        return dialog;
    }

    public static SUILoadingXQQDialog showXqqDialog(AppCompatActivity activity, int viewType, SUILoadingXQQDialog.DefaultDismissListener listener) {
        SUILoadingXQQDialog dialog = SUILoadingXQQDialog.newInstance(viewType);
        dialog.setDismissListener(listener);
        dialog.show(activity.getSupportFragmentManager(), SUILoadingXQQDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Passing contentStr stores it in the arguments, so the description text appears.
     * showXqqDialog leaves it out, and the text view is then hidden.
     */
    public static SUILoadingXQQDialog showXqqDialogWithText(AppCompatActivity activity, int viewType, String contentStr, SUILoadingXQQDialog.DefaultDismissListener listener) {
        SUILoadingXQQDialog dialog = SUILoadingXQQDialog.newInstanceWithContent(viewType, contentStr);
        dialog.setDismissListener(listener);
        dialog.show(activity.getSupportFragmentManager(), SUILoadingXQQDialog.class.getSimpleName());
        return dialog;
    }
}
