/*
 * Hosts SortResultFragment in the contentFrame container of the shared base layout, handing the
 * launching intent's extras to it as arguments, then applies the light theme.
 */
package com.brisatix.rennevel.ui.accountbook.sort.result;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.SimpleSUIActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/account/sort/result")
public class SortResultActivity extends SimpleSUIActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sui);

        // Reuses a fragment the manager already restored into contentFrame, so recreating the
        // activity does not stack a second copy.
        SortResultFragment sortResultFragment = (SortResultFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (sortResultFragment == null) {
            sortResultFragment = SortResultFragment.newInstance();
            // These extras supply sort_type and sort_time to the fragment.
            Bundle bundle = getIntent().getExtras();
            sortResultFragment.setArguments(bundle);
            MatisseLauncher.addFragment(getSupportFragmentManager(), sortResultFragment, R.id.contentFrame);
        }

        setLightTheme();
    }
}
