package app.dialog;

/**
 * Told when a dialog, popup or mask goes away.
 */
public interface DismissListener {

    void onDismiss();
}
