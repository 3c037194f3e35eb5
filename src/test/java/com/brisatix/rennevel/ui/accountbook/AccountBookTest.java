package com.brisatix.rennevel.ui.accountbook;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The account book (/page/newaccountbook) of the signed-in owner: today's section shows the
 * stand-in's totals of its three payments (12.50 + 88.00 + 46.00 = 146.50) and lists them.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountBookTest {

    @Test
    public void listsTodaysPaymentsWithTotals() throws InterruptedException {
        AccountBookActivity book = TradeStart.open(AccountBookActivity.class, "/page/newaccountbook");
        View root = book.getWindow().getDecorView();
        TradeStart.awaitTexts(root, "146.50", "88.00", "46.00", "12.50");
        assertTrue(containsText(root, "Demo Noodle House (Harbour)"));
    }

    public static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
