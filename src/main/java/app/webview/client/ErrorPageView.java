/*
 * Status view for a hosted page that inflates an error layout once. show and hide swap its
 * visibility with the page's content layout, so only one of the two is visible at a time.
 * showError maps an error type to a tip string, always with the same no-network image. The retry
 * button first hides the error, then runs the listener set by setRetryButton.
 */
package app.webview.client;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatix.webview.R;

import app.webview.page.PageControl;
import app.webview.page.StatusView;

public class ErrorPageView implements StatusView {

    /**
     * Error types for showError. TYPE_NOT_FOUND has no case there, so it gets the default tip.
     */
    public static final int TYPE_NETWORK = 0x0;
    public static final int TYPE_SERVER_ERROR = 0x1;
    public static final int TYPE_TIMEOUT = 0x2;
    public static final int TYPE_NOT_FOUND = 0x3;
    public static final int TYPE_DNS_FAILED = -2;

    public PageControl pageControl;

    public View rootView;
    public ImageView statusImage;
    public TextView tipText;
    public Button retryButton;
    public View contentView;

    /**
     * Kept in a field so that initViews can attach a single click listener up front;
     * setRetryButton only replaces this value.
     */
    public View.OnClickListener retryListener;

    public ErrorPageView(PageControl pageControl) {
        this.pageControl = pageControl;
        initViews();
    }

    @Override
    public View getView() {
        // Returns the inflated layout root, which the caller adds to its hierarchy. show and hide
        // toggle rootView, the status_layout child inside it.
        return contentView;
    }

    @Override
    public void setTip(String message) {
        tipText.setText(message);
    }

    @Override
    public void show(int imageResId, String message) {
        setStatusImageRes(imageResId);
        setTipMessage(message);
        // A missing content layout is skipped, and only the error view is shown.
        if (pageControl.getContentLayout() != null) {
            pageControl.getContentLayout().setVisibility(View.GONE);
        }
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        rootView.setVisibility(View.GONE);
        if (pageControl.getContentLayout() != null) {
            pageControl.getContentLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(int type) {
        // Returns without showing anything when the page control has no activity.
        if (this.pageControl.getActivity() == null) {
            return;
        }

        // Trace: showError(TYPE_TIMEOUT) shows status_server_timeout with sui_empty_net, and
        // showError(TYPE_NOT_FOUND) falls to default and shows status_error_page_tip.
        int imgRes = R.drawable.sui_empty_net;
        int strRes = R.string.status_error_page_tip;
        switch (type) {
            case TYPE_NETWORK:
                strRes = R.string.status_network_error;
                break;
            case TYPE_SERVER_ERROR:
                strRes = R.string.status_server_error;
                break;
            case TYPE_TIMEOUT:
                strRes = R.string.status_server_timeout;
                break;
            case TYPE_DNS_FAILED:
                strRes = R.string.h5_DNS_resolution_failed;
                break;
            default:
                strRes = R.string.status_error_page_tip;
                break;
        }
        show(imgRes, pageControl.getContext().getString(strRes));
    }

    @Override
    public void setRetryButton(String text, View.OnClickListener onClickListener) {
        retryButton.setText(text);
        // The button becomes visible only once this is called.
        retryButton.setVisibility(View.VISIBLE);
        retryListener = onClickListener;
    }

    public ImageView getStatusImage() {
        return statusImage;
    }

    public TextView getTipText() {
        return tipText;
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(pageControl.getContext());
        // Inflated without a parent, so the root's layout params take effect only when the caller
        // attaches getView.
        contentView = inflater.inflate(R.layout.h5_error_page, null);
        rootView = contentView.findViewById(R.id.status_layout);
        statusImage = (ImageView) contentView.findViewById(R.id.iv_status);
        tipText = (TextView) contentView.findViewById(R.id.tv_error_page_tip);
        retryButton = (Button) contentView.findViewById(R.id.btn_refresh_load);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide runs before the listener, so the content reappears even when no retry
                // listener is set.
                hide();
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    public void setStatusImageRes(int imageRes) {
        statusImage.setImageResource(imageRes);
    }

    public void setTipMessage(CharSequence tip) {
        tipText.setText(tip);
    }
}
