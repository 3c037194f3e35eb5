/*
 * Entry screen for widget clicks. onCreate hands the launching intent to WidgetClickRouter, and
 * every onResume, including the first one right after onCreate, calls WeexRouteManager.goHome
 * through refreshWidgetData.
 */
package com.brisatix.rennevel.appwidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.widget.WidgetClickRouter;

import app.route2.WeexRouteManager;

public class WidgetFilterActivity extends Activity {

    public final void refreshWidgetData() {
        WeexRouteManager.getInstance().goHome(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WidgetClickRouter.handleWidgetIntent(this, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWidgetData();
    }

}
