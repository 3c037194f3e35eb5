/*
 * Click handler for the sound-broadcast dialog's optimize button: it opens the sound diagnosis
 * page for a result through the manager's activity, passing state 3 and request code 10000, then
 * tracks the click.
 */
package com.brisatix.rennevel.ui.main;

import android.view.View;

import click.SingleClick;
import app.util4.EventTracker;
import router.Router;

public class SoundDiagnosisClickListener implements View.OnClickListener {
    private final MainBackgroundJobManager manager;

    public SoundDiagnosisClickListener(MainBackgroundJobManager manager) {
        this.manager = manager;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        Router.getInstance().build("/page/setting/sound/diagnosis")
                .withInt("state", 3)
                .navigateForResult(manager.getActivity(), 10000);
        //埋点
        EventTracker.trackSystemClickAlert("一键优化");
    }

}
