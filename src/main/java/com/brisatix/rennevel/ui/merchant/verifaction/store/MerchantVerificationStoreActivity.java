/*
 * Hosts MerchantVerificationStoreFragment in the contentFrame container, creating it only when the
 * fragment manager has none, then sets the page title and the light theme.
 */
package com.brisatix.rennevel.ui.merchant.verifaction.store;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

/*
    Description: 门店照片认证页面Activity
 */
@Route(path = "/page/merchant/validate/0")
public class MerchantVerificationStoreActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        Fragment fragment = (MerchantVerificationStoreFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager has already restored the fragment into
        // contentFrame, so adding another one here would stack a duplicate.
        if (fragment == null) {
            fragment = MerchantVerificationStoreFragment.newInstance();
            // The intent's extras become the fragment's arguments, so the fragment can read
            // whatever the caller passed through the route.
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("门店照片认证");
        setLightTheme();
    }
}
