/*
 * Hosts the merchant list screen: it inflates a container layout, places a merchant list fragment
 * in the content frame and applies the light theme.
 */
package com.brisatix.rennevel.ui.store.merchants;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentHelper;

@Route(path = "/app/page/receipt/departments")
public class MerchantListActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so a new one is added only when none is found, which avoids two copies; the intent's
        // extras become its arguments.
        MerchantListFragment fragment = (MerchantListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = new MerchantListFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setLightTheme();
    }
}
