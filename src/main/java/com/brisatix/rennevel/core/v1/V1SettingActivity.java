/*
 * Hosts the printer settings screen: it inflates the main layout, reuses the fragment already in
 * the content frame (as after recreation) or adds a new one carrying the launch intent's extras,
 * then joins a presenter to that fragment.
 */
package com.brisatix.rennevel.core.v1;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.BaseActivity;

import fragments.FragmentUtils;

@Route(path = "/page/printer")
public class V1SettingActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        V1SettingFragment subPresenter = (V1SettingFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (subPresenter == null) {
            subPresenter = new V1SettingFragment();
            subPresenter.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), subPresenter, R.id.contentFrame);
        }

        // The instance is not stored, because the presenter's constructor registers itself with
        // the fragment through setPresenter.
        new V1SettingPresenter(this, subPresenter);
    }
}
