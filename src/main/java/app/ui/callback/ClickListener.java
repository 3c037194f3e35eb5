/*
 * Callback for a click that carries no view or arguments.
 */
package app.ui.callback;

public interface ClickListener {

    void onClick();
}
