/*
 * Screen opened through the "/page/collection" router path. It places one CollectFragment in the
 * content frame, then sets a fixed title and the light theme; the title and theme calls come after
 * super.onCreate and setContentView, which supply the layout they act on.
 */
package com.brisatix.rennevel.ui.collect;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;
import fragments.FragmentUtils;

@Route(path = "/page/collection")
public class CollectActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);
        CollectFragment collectFragment;
        // After recreation, such as a rotation, the fragment manager has already restored the
        // fragment. Looking it up first keeps this code from adding a second copy over it, so a
        // new one is created only on the first launch.
        if ((collectFragment = (CollectFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame)) == null) {
            collectFragment = CollectFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), collectFragment, R.id.contentFrame);
        }
        setTitle("所有门店");
        setLightTheme();
    }
}
