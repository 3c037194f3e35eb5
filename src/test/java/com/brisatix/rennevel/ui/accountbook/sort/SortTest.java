package com.brisatix.rennevel.ui.accountbook.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.accountbook.sort.result.SortResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Sorting the account book (/page/account/sort): by amount, rising, the result page
 * (/page/account/sort/result) lists the stand-in's three payments of today as 12.50, 46.00, 88.00.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SortTest {

    @Test
    public void sortsTodaysPaymentsByAmount() throws InterruptedException {
        SortActivity page = TradeStart.open(SortActivity.class, "/page/account/sort");
        SortFragment sort = (SortFragment) page.getSupportFragmentManager().findFragmentById(com.brisatix.rennevel.R.id.contentFrame);
        sort.tvSortMoneyEsc.toggleStatus();
        assertEquals(2, sort.sortType);
        sort.tvSort.performClick();
        SortResultActivity result = TradeStart.next(SortResultActivity.class);
        View root = result.getWindow().getDecorView();
        TradeStart.awaitTexts(root, "88.00");
        List<String> texts = texts(root);
        int small = indexOf(texts, "12.50"), middle = indexOf(texts, "46.00"), large = indexOf(texts, "88.00");
        assertTrue(texts.toString(), small >= 0 && small < middle && middle < large);
    }

    private static int indexOf(List<String> texts, String amount) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(amount)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts shown, in the order of the views. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
