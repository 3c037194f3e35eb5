/*
 * Places an account-book card through Robolectric's ShadowAppWidgetManager, signs in through the
 * main screen, then forces a redraw with a connectivity broadcast. It reads today's transactions
 * by reflection from the backend server's in-memory store and sums their amounts. The card's
 * turnover text and the list service's row count are compared with that sum and count.
 */
package com.brisatix.rennevel.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViewsService;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.appwidget.account.BigAccountCardProvider;
import com.brisatix.rennevel.appwidget.account.BigAccountListViewService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;
import java.util.Map;

import amount.AmountFormatter;
import app.notify.SignedInStart;
import app.widget.WidgetPrefs;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import server.BackendServerRunner;

/**
 * The 4x3 account-book widget placed on the home screen: once the signed-in owner's home loads
 * today's account book, the widget redraws with the stand-in's turnover and count of today's
 * payments, and its list rows are those payments.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountWidgetTest {

    private MqttService mqtt;

    @Test
    public void placedAccountWidgetShowsTodaysFiguresAndPayments() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The hand-built provider info names the provider component; it addresses the ENABLED
        // broadcast and is later registered as installed.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, BigAccountCardProvider.class);
        int id = widgets.createWidget(BigAccountCardProvider.class, R.layout.app_widget_account_big_card);
        // setComponent makes the broadcast explicit, so only this provider receives it.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(info.provider));
        // With the PAUSED looper mode, the broadcast is delivered only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        SignedInStart.openMain();
        SignedInStart.await(() -> WidgetPrefs.getInstance().getAccountList() != null);
        SignedInStart.idleFor(500);
        // the launcher lists the provider from here on, so the next redraw reaches the card
        widgets.addInstalledProvider(info);
        // The connectivity broadcast serves as the trigger that makes the provider draw the card
        // again.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // today's payments of the owner as the stand-in's store keeps them
        Object store = TradeStart.store();
        Object owner = null;
        for (Object a : ((Map<?, ?>) TradeStart.field(store, "accounts")).values()) {
            // The owner is matched by cellphone; if no account has that number, owner stays null
            // and the getClass call below throws.
            if ("13800000001".equals(TradeStart.field(a, "cellphone"))) owner = a;
        }
        Class<?> storeClass = store.getClass();
        // The time window runs from the store's startOfToday() to now, so payments from earlier
        // days are not counted.
        List<?> today = (List<?>) storeClass.getMethod("transactions", owner.getClass(), String.class, long.class, long.class)
                .invoke(store, owner, null, storeClass.getMethod("startOfToday").invoke(null), System.currentTimeMillis());
        assertTrue(today.size() >= 2);
        long turnover = 0;
        // The amounts are summed as longs and passed as a string; for example, payments of 100 and
        // 250 give "350", which formatAmount must render exactly as the card shows it.
        for (Object t : today) turnover += (Long) TradeStart.field(t, "amount");

        // getViewFor returns a view inflated from the widget's most recent RemoteViews, so it
        // reflects the redraw above.
        View card = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_card_layout).getVisibility());
        assertEquals(AmountFormatter.formatAmount(String.valueOf(turnover)), OrderWidgetTest.text(card, R.id.tv_today_business_volume));

        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(BigAccountListViewService.class)
                .onGetViewFactory(new Intent());
        // onCreate is called before getCount, as the widget's list adapter would call it.
        rows.onCreate();
        assertEquals(today.size(), rows.getCount());
        // apply inflates the row's RemoteViews into a real view so its text can be read.
        View first = rows.getViewAt(0).apply(app, null);
        assertTrue(OrderWidgetTest.text(first, R.id.tv_item_account_num).length() > 0);
    }
}
