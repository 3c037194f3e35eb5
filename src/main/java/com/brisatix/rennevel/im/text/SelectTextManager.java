package com.brisatix.rennevel.im.text;

/**
 * Keeps the one text selection of the chat screen: a new selection replaces the last one, and
 * leaving or scrolling the screen dismisses it.
 */
public class SelectTextManager {

    public static final SelectTextManager INSTANCE = new SelectTextManager();

    public SelectTextHelper current;

    public static SelectTextManager getInstance() {
        return INSTANCE;
    }

    public void setCurrent(SelectTextHelper helper) {
        if (current != null && current != helper) {
            current.reset();
        }
        current = helper;
    }

    /** Clears the selection and hides its menu. */
    public void clearSelection() {
        if (current != null) {
            current.reset();
        }
    }

    /** Hides the menu and clears the selection; nothing is selected afterwards. */
    public void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
