package com.weltanix.ui.widget.dialog;

/**
 * Dialog listener that receives the dialog's key events, destroy and show (see
 * SUIBaseDialog.Listener); dialogs with buttons extend it with their button callbacks.
 */
public class BaseKeyCallback extends SUIBaseDialog.Listener {
}
