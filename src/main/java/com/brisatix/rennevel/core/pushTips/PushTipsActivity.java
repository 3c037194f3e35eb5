/*
 * Hosts the push guide screen at route /page/push_guide by inflating activity_main, placing a
 * PushTipsFragment in contentFrame and building a PushTipsPresenter for it.
 */
package com.brisatix.rennevel.core.pushTips;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.core.BaseActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/push_guide")
public class PushTipsActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PushTipsFragment fragment = (PushTipsFragment) getSupportFragmentManager().
                findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager still holds the fragment, so a new one, with the
        // intent extras as its arguments, is added only on first creation; a fresh presenter is
        // still built each time.
        if (fragment == null) {
            fragment = new PushTipsFragment();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        new PushTipsPresenter(this, fragment);
    }

    @Override
    public boolean isDynamicFontAllowed() {
        return false;
    }


}
