/*
 * Hosts the withdrawal screen: it sets the shared activity layout, adds a WithdrawActionFragment
 * into contentFrame with the intent extras as its arguments, then sets the title and light theme.
 */
package com.brisatix.rennevel.ui.finance.withdraw.action;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.resource.NavigationBarHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/withdraw/action")
public class WithdrawActionActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        WithdrawActionFragment withdrawActionFragment = (WithdrawActionFragment)
                getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After recreation the fragment manager has already restored the fragment, so adding again
        // would stack a second copy.
        if (withdrawActionFragment == null) {
            Fragment fragment = WithdrawActionFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle(R.string.withdraw);
        setLightTheme();
    }


    /**
     * Every layout set on this activity gets the navigation bar helper attached right after.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        NavigationBarHelper.attachToContentWithFlag(this, true);
    }
}
