/*
 * Clicks the account-book widget's views and follows the shadow application's queue of started
 * activities. A card made before sign-in is checked against the welcome screen. After openMain the
 * queue is emptied, a new card is created, and each shortcut's click intent is replayed by
 * building WidgetFilterActivity. The activities the filter starts are then collected inside await.
 * The report link's query is compared with the owner and token in UserSessionCache.
 */
package com.brisatix.rennevel.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.appwidget.account.BigAccountCardProvider;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.UserInfo;
import com.brisatix.rennevel.ui.accountbook.AccountBookActivity;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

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
import server.BackendServerRunner;

/**
 * Clicks on the account-book widget: before sign-in its button opens the app's start; for the
 * signed-in owner its "账本" shortcut opens the widget's click filter, which routes the click to
 * the account book and brings the home screen back; its "报表" shortcut opens the dashboard in the
 * web container, the link filled with the owner's operator and merchant ids and token.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WidgetClickTest {

    private MqttService mqtt;

    @Test
    public void accountBookShortcutOfTheWidgetOpensTheAccountBook() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // placed before anyone signs in: its button opens the app's start
        View signedOut = widgets.getViewFor(widgets.createWidget(BigAccountCardProvider.class, R.layout.app_widget_account_big_card));
        // performClick fires the view's pending intent, which Robolectric records as the next
        // started activity rather than opening it.
        signedOut.findViewById(R.id.ll_no_support_widget_layout).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SignedInStart.openMain();
        // Runs the main screen's posted work; the drain below then empties the queue, so later
        // reads see only what the clicks start.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // A new card is created after sign-in so that its view is drawn from the signed-in state.
        int id = widgets.createWidget(BigAccountCardProvider.class, R.layout.app_widget_account_big_card);
        View card = widgets.getViewFor(id);
        assertEquals("账本", OrderWidgetTest.text(card, R.id.tv_action_2));
        card.findViewById(R.id.ll_action_layout_zhang_ben).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent click = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetFilterActivity.class.getName(), click.getComponent().getClassName());
        // Building the filter with the click's own intent runs it as Android would on the widget
        // click.
        Robolectric.buildActivity(WidgetFilterActivity.class, click).setup();
        // the filter routes the click and opens home again, each through the router's interceptors
        List<String> opened = new ArrayList<>();
        // A one-element array lets the await lambda hand back the intent, since a lambda cannot
        // assign a local variable.
        Intent[] book = new Intent[1];
        SignedInStart.await(() -> {
            // Each poll drains the whole queue and records every class. The wait ends only at
            // exactly two, the account book and home; a third start would keep it false.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                opened.add(next.getComponent().getClassName());
                if (next.getComponent().getClassName().equals(AccountBookActivity.class.getName())) book[0] = next;
            }
            return opened.size() == 2;
        });
        assertTrue(opened.contains(MainActivity.class.getName()));
        // The default is true, so this passes only if show_order is present and false.
        assertFalse(book[0].getBooleanExtra("show_order", true));
        AccountBookActivity screen = Robolectric.buildActivity(AccountBookActivity.class, book[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(android.R.id.content).isShown());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        card.findViewById(R.id.ll_action_layout_bao_biao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the report click's first started activity is the filter; its intent is replayed
        // the same way.
        Robolectric.buildActivity(WidgetFilterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        String[] url = new String[1];
        SignedInStart.await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Activities other than the web container are skipped, and only its url extra is
                // kept.
                if (next.getComponent().getClassName().equals(X5RenneVelWebLoader.class.getName())) url[0] = next.getStringExtra("url");
            }
            return url[0] != null;
        });
        UserInfo owner = UserSessionCache.getInstance().getUser().admin;
        // The trailing "&" makes the token match end at a parameter boundary; for example,
        // "token=ab&" does not match a link carrying "token=abc&". The link is printed if the
        // assertion fails.
        assertTrue(url[0], url[0].contains("?operator_id=" + owner.merchant_user_id + "&merchant_id=" + owner.merchant_id
                + "&token=" + UserSessionCache.getInstance().getToken() + "&"));
    }
}
