package com.brisatix.rennevel.ui.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 adapter over the list passed in. The list is stored as is, so changes made to it
 * outside this class change the pages.
 */
public class MainFragmentAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments;

    /**
     * Holds each fragment's hashCode, the page's item id (containsItem looks ids up here).
     * insertFragment appends at the end rather than at position, so indexes here need not match
     * indexes in fragments.
     */
    public List<Integer> fragmentHashes;

    public MainFragmentAdapter(@NonNull FragmentActivity fragmentActivity, @NonNull List<Fragment> fragmentList) {
        super(fragmentActivity);
        fragmentHashes = new ArrayList<>();
        fragments = fragmentList;
        for (Fragment fragment : fragmentList) {
            fragmentHashes.add(fragment.hashCode());
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance, so the same position always yields the same fragment
        // object.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Keyed by the fragment, not the position, so a page inserted or removed before another
        // leaves that page its own fragment.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        return fragmentHashes.contains((int) itemId);
    }

    public final void insertFragment(int position, Fragment fragment) {
        // A null fragment or a negative position is ignored. A position past the end still throws
        // from List.add.
        if (fragments != null && fragment != null && position > -1) {
            fragments.add(position, fragment);
            notifyItemInserted(position);
            fragmentHashes.add(fragment.hashCode());
        }
    }

    public final void addFragment(Fragment fragment) {
        if (fragments != null && fragment != null) {
            fragments.add(fragment);
            notifyItemInserted(fragments.size() - 1);
            fragmentHashes.add(fragment.hashCode());
        }
    }

    public final void removeFragment(Fragment fragment) {
        if (fragments != null && fragments.contains(fragment)) {
            final int position = fragments.indexOf(fragment);
            // remove(Object) drops only the first matching entry.
            fragments.remove(fragment);
            notifyItemRemoved(position);
            // remove the hash value, not the element at that index
            fragmentHashes.remove(Integer.valueOf(fragment.hashCode()));
        }
    }
}
