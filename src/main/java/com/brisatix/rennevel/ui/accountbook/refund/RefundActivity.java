/*
 * Routed activity that shows a RefundFragment in contentFrame, passes the launching intent's
 * extras to it as arguments, then sets the refund title and the light theme.
 */
package com.brisatix.rennevel.ui.accountbook.refund;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/newaccountbook/refund")
public class RefundActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // After the activity is recreated, the fragment manager restores the fragment that was
        // already there. A new one is added only when none is found, which prevents a second copy
        // on top.
        if((RefundFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null){
            Fragment fragment = RefundFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(),fragment, R.id.contentFrame);
        }
        setTitle(getString(R.string.refund));
        setLightTheme();
    }

}
