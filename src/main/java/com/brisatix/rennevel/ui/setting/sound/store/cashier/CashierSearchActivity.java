/*
 * Hosts the cashier sound-settings search screen: on first creation it adds a
 * CashierSearchFragment to contentFrame, with the intent's extras as its arguments, then applies
 * the light theme; no title is set here.
 */
package com.brisatix.rennevel.ui.setting.sound.store.cashier;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/sound/cashier")
public class CashierSearchActivity extends SimpleRenneVelActivity{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        // Only a missing fragment is built, since the FragmentManager restores the existing one
        // after recreation.
        if ((CashierSearchFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame) == null) {
            Fragment fragment = CashierSearchFragment.newInstance();
            // Extras are null when the intent carries none, and the fragment then gets no
            // arguments.
            Bundle bundle = getIntent().getExtras();
            fragment.setArguments(bundle);
            MatisseLauncher.addFragment(getSupportFragmentManager(),
                    fragment, R.id.contentFrame);
        }

        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
