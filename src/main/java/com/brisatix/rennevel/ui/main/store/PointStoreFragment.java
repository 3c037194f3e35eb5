/*
 * An X5 web view tab for the points store. Its URL comes from the CareSelect gray config's tab_url
 * after UrlTokenUtil processing, or is about:blank when there is no CareSelect. Content loads only
 * on the first lazy prepare, and every prepare also clears the Weex containers. onActivityCreated
 * calls init, which styles the toolbar and installs a page listener. After each page finishes, the
 * listener matches the title, back icon and close icon to the web history. Returning to the
 * starting URL wipes that history, so the page acts as a root again.
 */
package com.brisatix.rennevel.ui.main.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.GrayDataMMKV;
import com.brisatix.rennevel.ui.main.domain.model.CareSelect;
import com.brisatix.rennevel.widget.x5.X5RenneVelFragment;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.weex.WeexManager;

import web.container.PageStateListener;

import app.config4.UrlTokenUtil;

public class PointStoreFragment extends X5RenneVelFragment {

    public BrisatixToolbar toolbar;

    public static PointStoreFragment newInstance() {
        PointStoreFragment fragment = new PointStoreFragment();
        Bundle arg = new Bundle();
        CareSelect careSelect = GrayDataMMKV.getInstance().getCareSelect();
        // A missing CareSelect falls back to a blank page, so the fragment can still be created
        // before the config exists.
        String pageUrl = (careSelect == null ? "about:blank" : UrlTokenUtil.processUrl(careSelect.getTab_url()));
        arg.putString("url", pageUrl);
        arg.putInt("h5_theme", 1);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void loadData() {
        super.loadData();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onLazyPrepared(boolean firstPrepare) {
        super.onLazyPrepared(firstPrepare);
        if (firstPrepare) {
            reloadPage();
        }
        // This runs on every prepare, not only the first.
        WeexManager.clearContainers();
    }


    /**
     * 不需要在onCreateView的时候加载内容
     */
    @Override
    public boolean shouldLoadOnCreate() {
        return false;
    }

    /**
     * The listener depends on the toolbar field that initToolbar sets just before it.
     */
    public final void init() {
        initToolbar();
        setPageListener(new PageStateListener() {
            @Override
            public void onFinish(String s) {
                if (getWebView().canGoBack()) {
                    // When the finished URL equals the bean's starting URL, the page is treated as
                    // home. The title is reset, and both the web view history and the controller
                    // history are cleared, so there is nothing left to go back to.
                    if (s.equals(getH5Bean().pageUrl)) {
                        toolbar.setTitleRes(R.string.home_stroe_title);
                        getWebView().clearHistory();
                        getPageController().getHistory().getEntries().clear();
                        toolbar.hideCloseIcon();
                        toolbar.hideBackIcon();
                    } else {
                        toolbar.showBackIcon();
                        // The close icon appears only with more than two history entries. For
                        // example, three entries show it, but two leave only the back icon.
                        if (getPageController().getHistory().getEntries().size() > 2) {
                            toolbar.showCloseIcon();
                        } else {
                            toolbar.hideCloseIcon();
                        }
                    }
                } else {
                    // When the web view cannot go back, the controller history is cleared and both
                    // icons are hidden to match.
                    getPageController().getHistory().getEntries().clear();
                    toolbar.hideCloseIcon();
                    toolbar.hideBackIcon();
                }
            }

            @Override
            public void onLoading(String title) {

            }
        });


    }

    public final void initToolbar() {
        this.toolbar = getToolbar();
        // A null toolbar skips all styling and leaves both click handlers unset.
        if (toolbar != null) {
            // 这里动态设置Toolbar的样式
            toolbar.setBackIconTintRes(R.drawable.ic_white_back, R.color.c00);
            toolbar.setCloseIconTintRes(R.drawable.ic_white_close, R.color.c00);
            toolbar.setTitleBackground(R.color.cff);
            toolbar.setTitleTextColor(R.color.c00);
            toolbar.setRightTextColorRes(R.color.c00);
            toolbar.hideLine();
            toolbar.hideBackIcon();
            toolbar.setTitleRes(R.string.home_stroe_title);
            toolbar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back only moves through web history and does nothing at the root page.
                    if (getWebView().canGoBack()) {
                        getWebView().goBack();
                    }
                }
            });
            toolbar.setCloseClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPageController().close();
                        }
                    }
            );
        }
    }

    public void setPageUrl(String pageUrl) {
        // Before the bean exists, the call is ignored. Otherwise an empty URL becomes about:blank
        // and any other URL goes through the same token processing as in newInstance. Only the
        // stored URL changes, and nothing is reloaded here.
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            bean.pageUrl = "about:blank";
        } else {
            bean.pageUrl = UrlTokenUtil.processUrl(pageUrl);
        }
    }

}
