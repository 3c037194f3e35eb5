/*
 * Pager adapter over a list of fragments; the page count and each page come straight from that
 * list by position.
 */
package com.brisatix.rennevel.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TableLayoutFragmentAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;

    public TableLayoutFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * FragmentPagerAdapter calls this only when the page's fragment is not already in the manager,
     * so later list changes do not replace pages already attached.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
