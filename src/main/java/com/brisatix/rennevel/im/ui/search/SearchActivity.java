/*
 * Hosts one search screen inside contentFrame, chosen by the "state" extra of the launching
 * intent. The screen is a general result list, a user result list, a message result list, a
 * per-user message result list or the search history. Each branch first reuses a fragment already
 * in the container, such as one restored after recreation. Otherwise it creates one, passes it the
 * intent extras as arguments and adds it through MatisseLauncher.addFragment. After that the
 * status bar and toolbar are styled the same way for every state.
 */
package com.brisatix.rennevel.im.ui.search;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

/**
 * The routing path under which this screen is opened.
 */
@Route(path = "/page/im/search")
public class SearchActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here must contain contentFrame, which every branch below looks up and
        // fills.
        setContentView(R.layout.rennevel_activity);

        // With no extras, no state, or with state "search_history", the history screen is shown. Other
        // states go to the branches below; a value none of them matches adds no fragment.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("state") != null && !getIntent().getExtras().getString("state").equals("search_history")) {

            // The state string is matched by exact, case-sensitive equality, so "Search_Result"
            // reaches none of these branches.
            if(getIntent().getExtras().getString("state").equals("search_result")) {
                // The cast assumes the container holds this branch's fragment class; a fragment of
                // another class there would make it throw ClassCastException.
                SearchResultFragment searchResultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(com.brisatix.rennevel.R.id.contentFrame);
                // A non-null result means the fragment survived recreation, so adding another one
                // would stack a duplicate in the container.
                if (searchResultFragment == null) {
                    searchResultFragment = newInstance(SearchResultFragment.class);
                    // Extras are known to be non-null in this branch, so the whole extras bundle,
                    // including "state", becomes the fragment's arguments.
                    searchResultFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
                    MatisseLauncher.addFragment(getSupportFragmentManager(), searchResultFragment, com.brisatix.rennevel.R.id.contentFrame);
                }
            }else if(getIntent().getExtras().getString("state").equals("search_result_user")){
                SearchResultUserFragment searchResultUserFragment = (SearchResultUserFragment) getSupportFragmentManager().findFragmentById(com.brisatix.rennevel.R.id.contentFrame);
                if (searchResultUserFragment == null) {
                    searchResultUserFragment = newInstance(SearchResultUserFragment.class);
                    searchResultUserFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
                    MatisseLauncher.addFragment(getSupportFragmentManager(), searchResultUserFragment, com.brisatix.rennevel.R.id.contentFrame);
                }
            }else if(getIntent().getExtras().getString("state").equals("search_result_message")) {
                SearchResultMsgFragment searchResultMessageFragment = (SearchResultMsgFragment) getSupportFragmentManager().findFragmentById(com.brisatix.rennevel.R.id.contentFrame);
                if (searchResultMessageFragment == null) {
                    searchResultMessageFragment = newInstance(SearchResultMsgFragment.class);
                    searchResultMessageFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
                    MatisseLauncher.addFragment(getSupportFragmentManager(), searchResultMessageFragment, R.id.contentFrame);
                }
            }else if(getIntent().getExtras().getString("state").equals("search_result_message_of_user")){
                SearchResultMsgOfUserFragment searchResultMessageOfUserFragment = (SearchResultMsgOfUserFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
                if (searchResultMessageOfUserFragment == null) {
                    searchResultMessageOfUserFragment = newInstance(SearchResultMsgOfUserFragment.class);
                    searchResultMessageOfUserFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
                    MatisseLauncher.addFragment(getSupportFragmentManager(), searchResultMessageOfUserFragment, R.id.contentFrame);
                }
            }

        } else {

            // Reached when extras are null, when "state" is missing, or when it equals
            // "search_history".
            SearchHistoryFragment searchHistoryFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (searchHistoryFragment == null) {
                searchHistoryFragment = newInstance(SearchHistoryFragment.class);
                // Only in this branch can extras be null, in which case the fragment receives an
                // empty Bundle.
                searchHistoryFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
                MatisseLauncher.addFragment(getSupportFragmentManager(), searchHistoryFragment, R.id.contentFrame);
            }
        }

        getImmersionBar()
                .statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .init();

        // The back and close icons are both tinted with c00, the same color as the title text.
        getToolbar().setBackIconTintRes(R.drawable.ic_white_back, R.color.c00);

        getToolbar().setCloseIconTintRes(R.drawable.ic_white_close, R.color.c00);

        //设置背景
        getToolbar().setTitleBackground(R.color.cff);

        getToolbar().setTitleTextColor(R.color.c00);

        getToolbar().setBottomLineColor(R.color.sui_color_b);

        // Both the back and the close icon are shown, whatever the state.
        getToolbar().showBackIcon();

        getToolbar().showCloseIcon();


        // The same status-bar setup runs again after the toolbar has been styled.
        getImmersionBar()
                .statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .init();
    }
}
