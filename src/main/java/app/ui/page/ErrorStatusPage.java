/*
 * Shows a full-page error state over a page's content. The constructor inflates an error layout
 * using the NaviPage's context, and PageControllerImpl adds the returned view to its root.
 * addMenuItem sets the icon and tip, hides the layout returned by pageControl.getRootLayout() and
 * shows the status layout; clearMenu reverses both. removeMenuItem turns an error type into a
 * message and then goes through addMenuItem. The refresh button clears the error before it runs
 * any listener stored by setMenuItemListener.
 */
package app.ui.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltanix.logkit.R;

import app.navibar.NaviMenu;
import app.navibar.NaviPage;

public
class ErrorStatusPage implements NaviMenu {

    /**
     * Error types accepted by removeMenuItem; any other value, NO_RESOURCE included, falls back to
     * the generic error tip.
     */
    public static final int TYPE_NETWORK_ERROR = 0;
    public static final int TYPE_SERVER_ERROR = 1;
    public static final int TYPE_SERVER_TIMEOUT = 2;
    public static final int TYPE_RENDER_FAIL = 3;
    public static final int NO_RESOURCE = -2;

    public View rootView;
    public ImageView iconView;
    public TextView tipView;
    public Button refreshButton;
    public View inflatedView;

    public View.OnClickListener retryListener;
    public NaviPage pageControl;

    public ErrorStatusPage(NaviPage control) {
        this.pageControl = control;
        // Runs after pageControl is assigned because inflation reads the context from it.
        inflateViews();
    }

    @Override
    public View getView() {
        return inflatedView;
    }

    @Override
    public void setTitleText(String subtitle) {
        // Writes the same tip view as setTipText, so the next error message replaces a title set
        // here.
        tipView.setText(subtitle);
    }

    @Override
    public void addMenuItem(int iconResId, String tips) {
        setIcon(iconResId);
        setTipText(tips);
        pageControl.getRootLayout().setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearMenu() {
        rootView.setVisibility(View.GONE);
        pageControl.getRootLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void removeMenuItem(int index) {
        // Starts from the generic tip so an unmatched index still shows a message; every case uses
        // the same drawable below.
        String messageTips = pageControl.getContext().getString(R.string.status_error_page_tip);
        switch (index) {
            case TYPE_NETWORK_ERROR:
                messageTips = pageControl.getContext().getString(R.string.status_network_error);
                break;
            case TYPE_SERVER_ERROR:
                messageTips = pageControl.getContext().getString(R.string.status_server_error);
                break;
            case TYPE_SERVER_TIMEOUT:
                messageTips = pageControl.getContext().getString(R.string.status_server_timeout);
                break;
            case TYPE_RENDER_FAIL:
                messageTips = pageControl.getContext().getString(com.brisatix.rennevel.R.string.status_render_page_fail);
                break;
        }
        addMenuItem(com.weltanix.ui.R.drawable.sui_empty_net, messageTips);
    }

    @Override
    public void setMenuItemListener(String message, View.OnClickListener onClickListener) {
        refreshButton.setText(message);
        // Makes the button visible with the given label; with a null listener a click still
        // happens but only clears the error.
        refreshButton.setVisibility(View.VISIBLE);
        retryListener = onClickListener;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTipView() {
        return tipView;
    }

    public void inflateViews() {
        inflatedView = LayoutInflater.from(pageControl.getContext()).inflate(com.brisatix.rennevel.R.layout.weex_error_page, null);
        // Visibility changes act on this inner status layout, while getView hands out the whole
        // inflated view.
        rootView = inflatedView.findViewById(R.id.status_layout);
        iconView = (ImageView) inflatedView.findViewById(R.id.iv_status);
        tipView = (TextView) inflatedView.findViewById(R.id.tv_error_page_tip);
        refreshButton = (Button) inflatedView.findViewById(R.id.btn_refresh_load);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first puts the content layout back on screen before the retry listener
                // runs.
                clearMenu();
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    // set the tip in page
    public void setTipText(CharSequence tip) {
        tipView.setText(tip);
    }

    public void setIcon(int iconResId) {
        iconView.setImageResource(iconResId);
    }
}
