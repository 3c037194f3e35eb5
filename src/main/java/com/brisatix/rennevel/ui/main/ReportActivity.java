/*
 * Web page activity for the report route that posts a back event on RxBus before the normal back
 * handling runs.
 */
package com.brisatix.rennevel.ui.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import app.apprate.TextHolder;

@Route(path = "/page/report")
public class ReportActivity extends X5RenneVelWebLoader {

    public final void postBackEvent() {
        RxBus.get().post(new TextHolder("Alert_bbreturn_03"));
    }

    @Override
    public void onBackPressed() {
        postBackEvent();
        super.onBackPressed();
    }
}
