/*
 * Opens the signed-in main screen on its home tab and creates the big account-card widget through
 * Robolectric's widget shadow. It clicks the widget's top notice, which queues a start of
 * WidgetFilterActivity, and the test builds that activity from the intent. The test then waits
 * until the main screen's selected tab becomes the service tab. It checks that the tab layout's
 * selected tag and the view pager's current item agree with that key.
 */
package com.brisatix.rennevel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.appwidget.WidgetFilterActivity;
import com.brisatix.rennevel.appwidget.account.BigAccountCardProvider;
import com.google.android.material.tabs.TabLayout;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAppWidgetManager;


import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * An event that the program posts reaches the open main screen: the account widget's notice posts
 * a tab switch on the app's event bus, and the main screen's handler shows the chat list.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenEventsTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    @Test
    public void widgetNoticeSwitchesTheOpenMainScreenToTheChatList() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = SignedInStart.openMain();
        // Gives the main screen's start-up work 500 ms before its starting tab is checked.
        SignedInStart.idleFor(500);
        // Starting from home makes the later change to the service tab observable.
        assertEquals(TabManager.TAB_HOME, main.selectedTabPosition);
        // Empties the queue so that the intent read after the click is the widget's, not one
        // started while main opened.
        shadowOf(app).clearNextStartedActivities();

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget inflates the provider's layout for a new widget id, and getViewFor returns
        // the view that the test can click.
        View card = widgets.getViewFor(widgets.createWidget(BigAccountCardProvider.class, R.layout.app_widget_account_big_card));
        card.findViewById(R.id.ll_top_notice_layout).performClick();
        // Runs the click's queued work so that its activity start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent click = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetFilterActivity.class.getName(), click.getComponent().getClassName());
        // Robolectric does not launch recorded starts, so the test sets up WidgetFilterActivity
        // itself from the widget's intent. The tab switch reaching the main screen follows from
        // this activity's setup.
        Robolectric.buildActivity(WidgetFilterActivity.class, click).setup();

        // The switch reaches the already open main screen asynchronously, so the test polls for
        // it.
        SignedInStart.await(() -> main.selectedTabPosition == TabManager.TAB_SERVICE);
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        // The tab's tag, selectedTabPosition and the pager's current item are all compared with
        // the same TabManager key.
        assertEquals(TabManager.TAB_SERVICE, (int) (Integer) tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());
        assertEquals(TabManager.TAB_SERVICE, main.mVp.getCurrentItem());
    }
}
