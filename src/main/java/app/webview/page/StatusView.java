package app.webview.page;

import android.view.View;

/**
 * A status layer over a web page: it shows an image and a tip over the page content (hiding the
 * content) and hides again to bring the content back.
 */
public interface StatusView extends PageView {

    View getView();

    void setTip(String message);

    void show(int imageResId, String message);

    void hide();

    /** Shows the tip that belongs to an error type (network, server, timeout, DNS, ...). */
    void showError(int type);

    void setRetryButton(String text, View.OnClickListener onClickListener);
}
