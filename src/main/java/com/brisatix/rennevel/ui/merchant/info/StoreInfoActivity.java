package com.brisatix.rennevel.ui.merchant.info;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/store/info")
public class StoreInfoActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // After recreation the fragment manager restores the fragment itself. A new one is added
        // only when none is found, so two copies are never stacked.
        StoreInfoFragment storeInfoFragment = (StoreInfoFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (storeInfoFragment == null) {
            storeInfoFragment = StoreInfoFragment.newInstance();
            // The intent extras become the fragment arguments.
            storeInfoFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), storeInfoFragment, R.id.contentFrame);
        }

        setLightTheme();
        setTitle("基本资料");

    }


}
