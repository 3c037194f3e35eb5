package com.brisatix.rennevel.ui.merchant.verifaction;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/merchant/validate/menu")
public class MerchantVerificationMenuActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // After recreation the restored fragment is reused. A new one is added only when none
        // exists.
        MerchantVerificationMenuFragment fragment = (MerchantVerificationMenuFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = MerchantVerificationMenuFragment.newInstance();
            // The intent extras become the fragment arguments, including returnUrl.
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setLightTheme();
        setTitle(R.string.authenticity_store_verification);

    }


}
