/*
 * A screen reachable through the ARouter path /page/setting/changePwd that only hosts the
 * change-password fragment in contentFrame. The intent's extras become the fragment's arguments,
 * which is how a moduleName title reaches the toolbar.
 */
package com.brisatix.rennevel.ui.setting.password.login.change;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/setting/changePwd")
public class ChangeLoginPasswordActivity extends BaseRenneVelActivity {

    @Override
    public app.base.usecase.ActivityPresenter bindPresenter() {
        // There is no presenter at this level; the hosted fragment creates its own.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        // 找到当前 Fragment
        ChangeLoginPasswordFragment fragment = (ChangeLoginPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only when none is found, which avoids adding a duplicate.
        if(fragment == null) {
            fragment = ChangeLoginPasswordFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }
}
