package com.brisatix.rennevel.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.appwidget.order.BigOrderCardProvider;
import com.brisatix.rennevel.appwidget.order.BigOrderListViewService;
import com.brisatix.rennevel.ui.main.domain.model.BizOrderRes;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

import app.notify.SignedInStart;
import app.widget.WidgetPrefs;
import server.BackendServerRunner;

/**
 * The 4x3 order widget placed before the owner signs in: the main screen loads its orders, a network change sets the widget's state from the
 * owner's role, an update through the AppWidgetManager draws the owner's four shortcuts, and its
 * list rows are the store's paid orders of today that the stand-in answers (48.00 and 54.00); when the
 * network drops, a card shows its network error. Kept takeout orders are listed by pay time, the
 * earliest first.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderWidgetTest {

    private MqttService mqtt;

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void orderWidgetShowsTheOwnersShortcutsAndTodaysStoreOrders() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, BigOrderCardProvider.class);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(info.provider));
        shadowOf(Looper.getMainLooper()).idle();

        // the first card placed: the main screen refreshes the widgets' orders when it resumes
        SignedInStart.openMain();
        SignedInStart.await(() -> WidgetPrefs.getInstance().getRecords().size() == 2);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WidgetPrefs.STATUS_BOSS, WidgetPrefs.getInstance().getStatus());

        int id = widgets.createWidget(BigOrderCardProvider.class, R.layout.app_widget_order_big_card);
        View card = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_card_layout).getVisibility());
        assertEquals("总览", text(card, R.id.tv_action_1));

        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(BigOrderListViewService.class)
                .onGetViewFactory(new Intent());
        rows.onCreate();
        assertEquals(2, rows.getCount());
        View first = rows.getViewAt(0).apply(app, null);
        assertEquals("¥48.00", text(first, R.id.tv_item_order_num));
        assertEquals("到店 #1", text(first, R.id.tv_order_type_desc));

        // the network drops: the receiver marks the widgets offline and a card shows its network error
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        View offline = widgets.getViewFor(widgets.createWidget(BigOrderCardProvider.class, R.layout.app_widget_order_big_card));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ll_net_error_widget_layout).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.ll_card_layout).getVisibility());
    }

    @Test
    public void takeoutRowsComeInPayTimeOrder() {
        Application app = RuntimeEnvironment.getApplication();
        List<BizOrderRes.Record> takeout = new ArrayList<>();
        for (long payTime : new long[]{2000L, 1000L}) {
            BizOrderRes.Record record = new BizOrderRes.Record();
            record.setLabel("外卖 " + payTime);
            record.setPayTime(payTime);
            takeout.add(record);
        }
        WidgetPrefs.getInstance().saveOrderList(WidgetPrefs.TAB_STORE, new ArrayList<>());
        WidgetPrefs.getInstance().saveOrderList(WidgetPrefs.TAB_TAKEOUT, takeout);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(BigOrderListViewService.class)
                .onGetViewFactory(new Intent());
        rows.onCreate();
        assertEquals("外卖 1000", text(rows.getViewAt(0).apply(app, null), R.id.tv_order_type_desc));
        assertEquals("外卖 2000", text(rows.getViewAt(1).apply(app, null), R.id.tv_order_type_desc));
    }
}
