package app.webview.page;

import android.view.View;

/**
 * The status layer over a web page: hidden while the page shows, or showing an image and tip
 * (an error type, a message) with an optional retry button.
 */
public interface PageView {

    View getView();

    void setTip(String message);

    void show(int imageResId, String message);

    void hide();

    void showError(int type);

    void setRetryButton(String text, View.OnClickListener onClickListener);
}
