/*
 * Shows a status view in place of a page host's container when loading fails. The error layout is
 * inflated once in the constructor. showError hides the host container and shows the status
 * layout, and showContent reverses that. setPageState maps an error code to a localized tip. The
 * refresh button restores the content first and then runs the listener stored by setActionButton.
 */
package app.weex.container;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatix.weex.R;

import page.PageContent;
import page.PageHost;

public class WeexErrorPageView implements PageContent {
    public static final int ERROR_UNKNOWN = -2;
    public static final int ERROR_NETWORK = 0;
    public static final int ERROR_SERVER = 1;
    public static final int ERROR_TIMEOUT = 2;
    public static final int ERROR_RENDER = 3;
    /**
     * Supplies the Context for inflation and strings, and the container view that is toggled
     * against statusLayout.
     */
    public PageHost pageControl;
    public View rootView;
    public View statusLayout;
    public ImageView iconView;
    public TextView tipView;
    public Button refreshButton;
    public View.OnClickListener refreshListener;
    /**
     * initViews runs here, so the host must already return a usable Context.
     */
    public WeexErrorPageView(PageHost host){
        this.pageControl = host;
        initViews();
    }
    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void showMessage(String msg) {
        // Changes only the tip text and leaves both layouts' visibility as it is.
        tipView.setText(msg);
    }

    @Override
    public void showError(int icon, String msg) {
        setIcon(icon);
        setTip(msg);
        pageControl.getContainer().setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        statusLayout.setVisibility(View.GONE);
        pageControl.getContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void setPageState(int state) {
        // The icon is ic_network_error for every state; only the text changes.
        int errorResId = R.mipmap.ic_network_error;
        String errorTip = pageControl.getContext().getString(R.string.status_error_page_tip);

        // States not listed, such as ERROR_UNKNOWN (-2), keep the generic status_error_page_tip
        // text.
        switch (state){
            case ERROR_NETWORK:
                errorTip = pageControl.getContext().getString(R.string.status_network_error);
                break;
            case ERROR_SERVER:
                errorTip = pageControl.getContext().getString(R.string.status_server_error);
                break;
            case ERROR_TIMEOUT:
                errorTip = pageControl.getContext().getString(R.string.status_server_timeout);
                break;
            case ERROR_RENDER:
                errorTip = pageControl.getContext().getString(R.string.status_render_page_fail);
                break;
        }
        showError(errorResId, errorTip);
    }

    @Override
    public void setActionButton(String title, View.OnClickListener l) {
        refreshButton.setText(title);
        refreshButton.setVisibility(View.VISIBLE);
        // The listener is only stored; the click handler set in initViews forwards to it.
        refreshListener = l;
    }


    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTipView() {
        return tipView;
    }

    public void initViews(){
        LayoutInflater inflater = LayoutInflater.from(pageControl.getContext());
        // Inflated with a null parent, so the root element's layout_ attributes are not applied at
        // this point.
        rootView = inflater.inflate(R.layout.weex_error_page,null);
        statusLayout = rootView.findViewById(R.id.status_layout);
        iconView = (ImageView) rootView.findViewById(R.id.iv_status);
        tipView = (TextView) rootView.findViewById(R.id.tv_error_page_tip);
        refreshButton =(Button) rootView.findViewById(R.id.btn_refresh_load);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is shown before the listener runs, so a listener whose retry fails can
                // call showError again.
                showContent();
                if(refreshListener != null){
                    refreshListener.onClick(v);
                }
            }
        });
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }

    public void setTip(CharSequence text) {
        tipView.setText(text);
    }
}
