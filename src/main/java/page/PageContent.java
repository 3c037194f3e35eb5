/*
 * Operations that a host calls on the main page area to show its content view, a message, an error
 * with a code, or a state, and to attach an action button.
 */
package page;

import android.view.View;

public interface PageContent {
    View getContentView();

    void showMessage(String message);

    void showError(int errorCode, String message);

    void showContent();

    void setPageState(int state);

    void setActionButton(String text, View.OnClickListener actionListener);
}
