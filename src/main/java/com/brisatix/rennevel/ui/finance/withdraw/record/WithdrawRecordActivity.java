/*
 * Hosts the withdrawal record list. It reuses the fragment already in the content frame, or
 * creates one that carries the intent's extras, then sets the title and the light theme.
 */
package com.brisatix.rennevel.ui.finance.withdraw.record;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

/**
 * 提现记录列表页面.
 */

public class WithdrawRecordActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        WithdrawRecordFragment withdrawRecordFragment = (WithdrawRecordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored by the fragment manager after recreation is found here, and the null
        // check keeps a second copy from being added on top of it.
        if (withdrawRecordFragment == null) {
            withdrawRecordFragment = WithdrawRecordFragment.newInstance();
            withdrawRecordFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), withdrawRecordFragment, R.id.contentFrame);
        }

        setTitle(R.string.withdraw_record);
        setLightTheme();
    }

}
