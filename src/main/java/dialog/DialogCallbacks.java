package dialog;

/**
 * Something that PopupManager can show in turn: a dialog, popup or mask. Implementations name
 * their methods in different ways, so each group of same-meaning methods calls the next one by
 * default; an implementation overrides at least one method of each group.
 */
public interface DialogCallbacks {

    interface ConfirmListener extends app.dialog.ConfirmListener {
    }

    interface DismissListener extends app.dialog.DismissListener {
    }

    default boolean isShowing() {
        return isDialogShowing();
    }

    default boolean isDialogShowing() {
        return isShowing();
    }

    /** Shows it; false when it could not be shown. */
    default boolean show() {
        return showDialog();
    }

    default boolean showDialog() {
        return showWithListeners();
    }

    default boolean showWithListeners() {
        return checkAndShow();
    }

    default boolean checkAndShow() {
        return show();
    }

    default void dismiss() {
        hide();
    }

    default void hide() {
        dismiss2();
    }

    default void dismiss2() {
        dismissDialog();
    }

    default void dismissDialog() {
        dismiss();
    }

    default void addDismissListener(DismissListener listener) {
        addDismissCallback(listener);
    }

    default void addDismissCallback(DismissListener listener) {
        addDismissListener(listener);
    }

    default void setConfirmListener(ConfirmListener listener) {
        addShowListener(listener);
    }

    default void addShowListener(ConfirmListener listener) {
        addConfirmListener(listener);
    }

    default void addConfirmListener(ConfirmListener listener) {
        setConfirmListener(listener);
    }
}
