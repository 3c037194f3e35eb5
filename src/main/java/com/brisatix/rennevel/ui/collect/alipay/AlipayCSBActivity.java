/*
 * Hosts the Alipay CSB screen: it puts one AlipayCSBFragment in the content frame, hands it the
 * launching intent's extras as arguments, then sets the title and light theme.
 */
package com.brisatix.rennevel.ui.collect.alipay;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/alipay/csb")
public class AlipayCSBActivity extends SimpleRenneVelActivity{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // Fragment
        AlipayCSBFragment fragment = (AlipayCSBFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment already in the frame, such as one restored after recreation, is reused so a
        // second copy is not added.
        if (fragment == null) {
            fragment = AlipayCSBFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());

            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setTitle(getString(R.string.alipay_csb));

        setLightTheme();
    }

}
