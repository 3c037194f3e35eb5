/*
 * Supplies ViewPager2 pages by returning fragments from the list given at construction, so the
 * page count and order follow that list.
 */
package com.brisatix.rennevel.ui.accountbook.order;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AccountBookOrderFragmentAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments;

    public AccountBookOrderFragmentAdapter(@NonNull FragmentActivity fragmentActivity,@NonNull  List<Fragment> fragmentList) {
        super(fragmentActivity);
        fragments = fragmentList;
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for the position rather than a new fragment, so the
        // position must lie between 0 and size minus 1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
