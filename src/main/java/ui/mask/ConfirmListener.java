package ui.mask;

/**
 * Told when a scene mask is shown.
 */
public interface ConfirmListener {

    void onShow();
}
