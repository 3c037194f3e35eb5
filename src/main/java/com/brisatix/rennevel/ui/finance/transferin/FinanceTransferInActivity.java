/*
 * Hosts the transfer-in screen: onCreate inflates the shared activity layout, reuses the
 * FinanceTransferInFragment already in the content frame or adds a new one, then applies the light
 * theme and sets the title.
 */
package com.brisatix.rennevel.ui.finance.transferin;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/finance/transfer/in")
public class FinanceTransferInActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        FinanceTransferInFragment fragment = (FinanceTransferInFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so a new one is added only when none is found, which avoids stacking two copies.
        if (fragment == null) {
            fragment = FinanceTransferInFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setLightTheme();
        setTitle("转入");
    }
}
