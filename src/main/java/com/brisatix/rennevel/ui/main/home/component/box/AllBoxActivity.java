/*
 * Hosts one fragment in the content frame of an inflated activity layout, passing the launching
 * intent's extras to it as arguments. It then sets a fixed title and the light theme, and opts out
 * of dynamic font support.
 */
package com.brisatix.rennevel.ui.main.home.component.box;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.databinding.RennevelActivityBinding;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/home/box/all")
public class AllBoxActivity extends SimpleRenneVelActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RennevelActivityBinding activityBinding = RennevelActivityBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        // The existing fragment is looked up first because after a configuration change the
        // fragment manager restores it, and adding another would stack a second copy in the same
        // frame.
        AllBoxFragment complainFragment = (AllBoxFragment) getSupportFragmentManager().findFragmentById(
                R.id.contentFrame);
        if (complainFragment == null) {
            Fragment fragment = AllBoxFragment.Companion.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        setTitle("全部");
        setLightTheme();
    }

    @Override
    public boolean supportsDynamicFont() {
        return false;
    }

}
