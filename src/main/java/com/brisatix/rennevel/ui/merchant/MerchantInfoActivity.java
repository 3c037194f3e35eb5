/*
 * `onCreate` sets the shared content layout and adds the fragment only when the frame holds none.
 * It then applies the light theme and the screen title.
 */
package com.brisatix.rennevel.ui.merchant;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import app.route2.RouteConstants;
import fragments.FragmentUtils;

/** The screen of RouteConstants.merchantInfo: hosts MerchantInfoFragment as StoreInfoActivity hosts its page, the extras (the page "id") as its arguments. */
@Route(path = RouteConstants.merchantInfo)
public class MerchantInfoActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // After a recreation, the FragmentManager restores the existing fragment, so this check
        // keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            MerchantInfoFragment fragment = new MerchantInfoFragment();
            // The intent's extras are handed over unchanged; they are null when the intent carries
            // none.
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setLightTheme();
        setTitle("商户信息");
    }
}
