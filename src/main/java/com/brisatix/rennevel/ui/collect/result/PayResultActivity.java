/*
 * Hosts the payment result screen in the shared container layout, reusing a fragment already in
 * the content frame or else creating a PayResultFragment with the launching intent's extras as its
 * arguments. It then sets the result title and light theme.
 */
package com.brisatix.rennevel.ui.collect.result;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(
        path = "/page/scan/response"
)
public class PayResultActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rennevel_activity);
        PayResultFragment fragment = (PayResultFragment)this.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The fragment is added only when none is found, so a recreated activity keeps its
        // existing fragment.
        if (fragment == null) {
            fragment = PayResultFragment.newInstance();
            fragment.setArguments(this.getIntent().getExtras());
            MatisseLauncher.addFragment(this.getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        this.setTitle(this.getString(R.string.pay_response));
        this.setLightTheme();
    }
}
