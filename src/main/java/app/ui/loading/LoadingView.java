/*
 * Contract a screen implements so callers can toggle a loading indicator and show a text message.
 */
package app.ui.loading;

public interface LoadingView {
    void showLoading();
    void hideLoading();
    void showMessage(String message);
}
