package com.brisatix.rennevel.ui.accountbook.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.AccountBookActivity;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.accountbook.sort.result.SortResultActivity;
import com.brisatix.rennevel.ui.accountbook.sort.result.SortResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.notify.SignedInStart;
import app.route2.RouteConstants;
import server.BackendServerRunner;

/**
 * The account book's sort (/page/account/sort, reached by a tap on the book's 排序) of the
 * signed-in owner: today's payments by amount, largest first; the sorted list (/page/account/sort/result) shows the stand-in's three payments
 * as rows in that order; by time from early to late, the list's title names that order.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SortTest {

    /** The amounts that the list's rows show, top down. */
    public static List<String> amounts(SortResultFragment page) {
        List<String> out = new ArrayList<>();
        page.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < page.rv.getChildCount(); i++) {
            android.widget.TextView fee = page.rv.getChildAt(i).findViewById(R.id.acb_sub_item_original_fee);
            out.add(fee.getText().toString());
        }
        return out;
    }

    @Test
    public void sortsTodaysPaymentsByAmountDescending() throws Exception {
        // the account book's 排序, tapped with a finger
        AccountBookActivity book = TradeStart.open(AccountBookActivity.class, RouteConstants.accountBook);
        TradeStart.awaitTexts(book.getWindow().getDecorView(), "146.50");
        SignedInStart.tap(book.findViewById(R.id.ll_sort));
        SortActivity screen = TradeStart.next(SortActivity.class);
        SortFragment sort = (SortFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        long now = SystemClock.uptimeMillis();
        sort.tvSortMoneyDesc.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1, sort.sortType);
        sort.tvSort.container.performClick();

        SortResultActivity result = TradeStart.next(SortResultActivity.class);
        SortResultFragment page = (SortResultFragment) result.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> page.adapter != null && page.adapter.getItemCount() >= 3);
        assertEquals(Arrays.asList("88.00", "46.00", "12.50"), amounts(page));

        // time, early to late: the title names that order over the rows so sorted
        sort.tvSortTimeEsc.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        sort.tvSort.container.performClick();
        SortResultFragment byTime = (SortResultFragment) TradeStart.next(SortResultActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> byTime.adapter != null && byTime.adapter.getItemCount() >= 3);
        assertEquals(Arrays.asList("12.50", "88.00", "46.00"), amounts(byTime));
        assertTrue(byTime.tvTime1.getText().toString().endsWith("按时间从早到晚排序"));
    }
}
