package app.dialog;

/**
 * Told when a dialog or popup is confirmed (shown to the user and accepted).
 */
public interface ConfirmListener {

    void onConfirm();
}
