/*
 * Builds a three-page tabbed screen in which each page is a BaseWeexFragment. initData creates the
 * three pages, and each one gets a Bundle holding its title, script url and path. setupViewPager
 * then hands the list to the pager adapter, and setupTabs adds one custom tab view per title. When
 * a tab is selected, the listener records the new position in curTabPosition, recolors the old and
 * new tab backgrounds and moves the pager without animation. Swiping the pager selects the
 * matching tab, so the tab row and the pager stay in sync.
 */
package com.brisatix.rennevel.ui.accountbook.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.widget.weex.BaseWeexFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;

import app.accountbook2.AccountBookNewPresenter;

public class AccountBookOrderFragment extends BaseRenneVelFragment<AccountBookNewPresenter> {

    @BindView(R.id.account_book_order_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.account_book_order_view_pager)
    public ViewPager2 viewPager;

    public List<Fragment> fragments;
    /**
     * The length of this array sets how many tabs are created, and index i must match the i-th
     * fragment that initData adds.
     */
    public String[] tabTitles = {"堂食", "外卖", "储值/增收"};

    public BaseWeexFragment settingsFragment;
    public BaseWeexFragment safetyFragment;
    public BaseWeexFragment aboutFragment;

    /**
     * Holds the tab whose background is currently in the selected color, so the listener can reset
     * that tab before switching.
     */
    public int curTabPosition;

    /** The tabs call nothing on a presenter (null: the page has none). */
    @Override
    public AccountBookNewPresenter bindPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_account_book_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must run before setupViewPager, because the adapter is built from the fragments
        // list that initData fills.
        initData();

        setupViewPager();
        setupTabs();
    }

    public final TabLayout.Tab createTabView(String tabName) {
        // Because the view is inflated with a null root, the layout's root parameters are dropped.
        // refreshTabColor casts this root to FrameLayout, so the tab layout's root must be a
        // FrameLayout.
        View inflateView = LayoutInflater.from(getContext()).inflate(R.layout.tabview_account_book_order, null);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(inflateView);
        TextView textView = inflateView.findViewById(R.id.tv_order_tab);
        textView.setText(tabName);
        return tab;
    }

    public final void setupTabs() {

        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(createTabView(tabTitles[i]));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old tab is uncolored before curTabPosition is overwritten, since the old
                // index is lost after the next line.
                refreshTabColor(curTabPosition, false);
                curTabPosition = tab.getPosition();
                refreshTabColor(curTabPosition, true);
                Logger.log("onTabSelected >>> curTabPosition = "+curTabPosition);
                // Passing false jumps to the page without a smooth scroll. The onPageSelected
                // callback that follows calls selectTab on the tab that is already selected, which
                // TabLayout reports as a reselect, so the tab and pager do not keep selecting each
                // other.
                viewPager.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout selects the first tab added, so this is 0 here. The listener was registered
        // after that selection happened, so the first highlight has to be applied by hand.
        curTabPosition = tabLayout.getSelectedTabPosition();
        refreshTabColor(curTabPosition, true);
    }

    public final void setupViewPager() {

        viewPager.setAdapter(new AccountBookOrderFragmentAdapter(getActivity(),fragments));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // This keeps the tab highlight in step with swipes, because tab selection runs
                // through the listener above.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
    }

    /**
     * The map must be Serializable at run time, otherwise the cast throws. A null map leaves
     * weex_param out of the Bundle.
     */
    public final void putWeexArguments(Fragment fragment, String title, String url, String path, Map<String, Object> param) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("weex_url", url);
        bundle.putString("weex_path", path);
        if (param != null) {
            bundle.putSerializable("weex_param", (Serializable) param);
        }
        fragment.setArguments(bundle);
    }

    public final void refreshTabColor(int position,boolean isSelected){

        // The position must be a valid tab index whose tab has a custom view; otherwise getTabAt
        // or getCustomView yields null.
        FrameLayout view = (FrameLayout) tabLayout.getTabAt(position).getCustomView();

        view.setBackgroundColor(getResources().getColor(isSelected ? R.color.sui_color_mr : R.color.white));
    }

    public final void initData(){

        // A new list and new fragments are built each time the view is created.
        fragments = new ArrayList<>();

        settingsFragment = new BaseWeexFragment();
        putWeexArguments(settingsFragment, tabTitles[0], "setting/settings.js", "local/setting", null);
        safetyFragment = new BaseWeexFragment();
        putWeexArguments(safetyFragment, tabTitles[1], "setting/safetysettings.js", "local/setting/safety", null);
        aboutFragment = new BaseWeexFragment();
        putWeexArguments(aboutFragment, tabTitles[2], "setting/about.js", "local/setting/about", null);

        fragments.add(settingsFragment);
        fragments.add(safetyFragment);
        fragments.add(aboutFragment);
    }
}
