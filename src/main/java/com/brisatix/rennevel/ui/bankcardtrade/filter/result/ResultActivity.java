/*
 * Hosts the filter-result screen by placing one result fragment in the content frame, seeded with
 * the launching intent's extras, and hands the extras of any later intent to that fragment so the
 * results reload with the new filters.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.SimpleSUIActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/accountbook/bankcard/filter/result")
public class ResultActivity extends SimpleSUIActivity {

    public ResultFragment fragment;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sui);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragment, so it is reused and no
        // second copy is added; only a newly created fragment receives the intent extras as
        // arguments.
        fragment = (ResultFragment) fm.findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = ResultFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setLightTheme();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fragment.applyArguments(intent.getExtras());
    }
}
