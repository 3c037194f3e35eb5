/*
 * A routed activity that hosts a TerminalScanFragment in its content frame and sends every touch
 * event to that fragment. onCreate first looks for a fragment already in the frame, so a recreated
 * activity reuses the restored instance. Only when none exists is a new fragment added, and it
 * receives the intent extras as its arguments.
 */
package com.brisatix.rennevel.ui.main.scan;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.SimpleRenneVelActivity;

import fragments.FragmentUtils;

@Route(path = "/page/terminal/scan")
public class TerminalScanActivity extends SimpleRenneVelActivity {

    public TerminalScanFragment scanFragment;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Super is not called, so the fragment's return value alone decides whether the event is
        // consumed. This depends on onCreate having set scanFragment first.
        return scanFragment.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_rennevel_activity);
        scanFragment = (TerminalScanFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (scanFragment == null) {
            scanFragment = new TerminalScanFragment();
            scanFragment.setArguments(getIntent().getExtras());
            FragmentUtils.addFragment(getSupportFragmentManager(), scanFragment, R.id.contentFrame);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
