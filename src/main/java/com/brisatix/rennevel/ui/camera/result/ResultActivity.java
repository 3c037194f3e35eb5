/*
 * Shows the photo result page at the route declared below by placing a ResultFragment, given the
 * intent's extras as arguments, into the shared layout's content frame.
 */
package com.brisatix.rennevel.ui.camera.result;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import picker2.MatisseLauncher;

@Route(path = "/page/result")
public class ResultActivity extends SimpleRenneVelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennevel_activity);

        ResultFragment fragment = (ResultFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment restored after recreation is kept, and only an empty frame gets a new one, so
        // it is never added twice.
        if (fragment == null) {
            fragment = ResultFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            MatisseLauncher.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        setLightTheme();
    }
}
