/*
 * Hosts the change phone screen at route /page/setting/changePhone, placing a ChangePhoneFragment
 * in contentFrame of activity_main and binding a ChangePhonePresenter to it. The fragment, with
 * the intent extras as its arguments, is created only when none exists yet, so recreation keeps
 * the existing fragment while still building a fresh presenter.
 */
package com.brisatix.rennevel.core.setting.changePhone;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.BaseActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/setting/changePhone")
public class ChangePhoneActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ChangePhoneFragment fragment = (ChangePhoneFragment) getSupportFragmentManager().
                findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = new ChangePhoneFragment();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        new ChangePhonePresenter(this, fragment);
    }


}
