/*
 * Hosts a ResultFragment at the router path. On first creation it passes the launch intent's
 * extras to the fragment as arguments. A fragment the fragment manager has already restored into
 * contentFrame is reused instead of being added again. Intents delivered to an existing instance
 * hand their extras to the fragment's applyBundle, which reruns the query with the new conditions.
 */
package com.brisatix.rennevel.ui.accountbook.filter.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.SimpleSUIActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/accountbook/filter/result")
public class ResultActivity extends SimpleSUIActivity {

    public ResultFragment fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sui);

        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack a duplicate.
        fragment = (ResultFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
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
        // fragment is assigned in onCreate, which runs before any onNewIntent delivery.
        fragment.applyBundle(intent.getExtras());
    }
}
