/*
 * Hosts the bank card list screen at the routed path. It inflates a shared container layout, puts
 * a BankcardListFragment into contentFrame, then sets the title and the light theme.
 */
package com.brisatix.rennevel.ui.finance.card.list;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import util.ActivityUtils;

@Route(path = "/app/page/bankcard/me")
public class BankcardListActivity  extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        BankcardListFragment fragment =(BankcardListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the frame is empty, which avoids stacking a duplicate.
        if (fragment == null) {
            fragment = BankcardListFragment.newInstance();
            ActivityUtils.addFragment(
                    getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("我的银行卡");
        setLightTheme();
    }
}
