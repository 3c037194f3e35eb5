/*
 * Hosts the account-book sort screen: it inflates a shared base layout, puts a SortFragment in its
 * content frame, then sets the title and light theme.
 */
package com.brisatix.rennevel.ui.accountbook.sort;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.SimpleSUIActivity;

import fragments.FragmentUtils;

@Route(path = "/page/account/sort")
public class SortActivity extends SimpleSUIActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sui);
        // A fragment already in the frame, as after recreation, is reused so no second copy is
        // stacked; a new one receives the launching intent's extras.
        SortFragment fragment = (SortFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = SortFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("账本排序");
        setLightTheme();
    }
}
