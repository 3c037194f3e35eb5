/*
 * Hosts the cashier desk screen at route /page/cashier/desk. It sets the shared activity layout,
 * puts a CashierDeskFragment in the contentFrame container, sets the title and applies the light
 * theme.
 */
package com.brisatix.rennevel.ui.jaltalio;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

/**
 * 收银台界面
 */
@Route(path = "/page/cashier/desk")
public class JaltaLioActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennevel_activity);

        CashierDeskFragment fragment =
                (CashierDeskFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager still holds the earlier fragment, so a new one is
        // added only the first time. The intent extras become its arguments, and the fragment
        // reads "cashier_desk" from them.
        if(fragment == null){
            fragment = CashierDeskFragment.newInstance();
            fragment.setArguments(this.getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(),fragment,R.id.contentFrame);
        }

        setTitle(R.string.cashier_desk);

        setLightTheme();

    }
}
