/*
 * Web-page fragment for the transaction detail screen. Its toolbar back follows the same order as
 * the activity's back key, but it checks the "OnClickTbBack" callback instead of "OnClickBack".
 */
package com.brisatix.rennevel.ui.accountbook;

import com.brisatix.rennevel.widget.x5.X5RenneVelFragment;
import com.brisatix.webview.bean.H5Bean;

import app.webview.client.H5PageController;

import app.route2.WeexRouteManager;

public class AccountBookDetailFragment extends X5RenneVelFragment {

    public static AccountBookDetailFragment newInstance(){
        return new AccountBookDetailFragment();
    }

    /**
     * The bean is attached before the fragment is added, so the page description is in place when
     * the fragment starts.
     */
    public static AccountBookDetailFragment newInstance(H5Bean h5Bean){
        AccountBookDetailFragment x5Fragment = new AccountBookDetailFragment();
        x5Fragment.setH5Bean(h5Bean);
        return x5Fragment;
    }

    @Override
    public void onTbBack() {
        H5PageController x5PageController = getPageController();
        if (x5PageController != null) {
            // The order is page callback, then web history, then closing the page. With no
            // controller, the route manager handles back for the host activity.
            if (x5PageController.getPageController().hasCallback("OnClickTbBack")) {
                x5PageController.getPageController().onClickTbBack();
            } else {
                if (x5PageController.getWebView().canGoBack()) {
                    x5PageController.getWebView().goBack();
                } else {
                    x5PageController.finishSafely();
                }
            }
        } else {
            WeexRouteManager.getInstance().handleBackRouter(getActivityCompact());
        }
    }
}
