package com.brisatix.rennevel.ui.setting.sound.store.subset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.setting.sound.store.StoreSearchActivity;
import com.brisatix.rennevel.ui.setting.sound.store.cashier.CashierSearchActivity;
import com.brisatix.rennevel.ui.setting.sound.store.device.DeviceSearchActivity;
import com.brisatix.ui.widget.BrisatixToolbar;
import com.brisatix.ui.widget.WSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Set;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The cashiers and devices of one store to broadcast for: the store list's row opens them, the
 * toolbar's search opens the cashier or device search; a switch is kept by the stand-in, a search
 * lists ten a page and adds the next one at the list's end, a type narrows the devices, and a
 * search with no match shows the empty state; the store's own list, dragged by a finger, pages on to
 * its end.
 */
@RunWith(BackendServerRunner.class)
public class StoreSubSetTest {

    @Test
    public void cashiersOfTheStoreAreSwitchedAndSearched() throws Exception {
        addCashier("u9", "Cashier Two");
        StoreSubSetActivity subset = openSubset();
        RecyclerView list = subset.findViewById(R.id.rv_list);
        SignedInStart.await(() -> list.getAdapter().getItemCount() == 2);
        // the screen as shown: the rows are drawn in the pull-to-refresh layout under the tabs
        View decor = subset.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertSame(subset.findViewById(R.id.refresh_layout), list.getParent());
        assertTrue(list.getHeight() > 0 && list.getChildAt(0).isShown());

        ((BrisatixToolbar) subset.findViewById(R.id.inc_toolbar)).getTvRight().performClick();
        CashierSearchActivity search = TradeStart.next(CashierSearchActivity.class);
        RecyclerView cashiers = search.findViewById(R.id.rv_cashier);
        SignedInStart.await(() -> cashiers.getAdapter().getItemCount() >= 2);
        // with cashiers listed, the empty text is hidden with its box
        assertFalse(search.findViewById(R.id.tv_info_empty).isShown());
        layout(cashiers);
        row(cashiers, 1).findViewById(R.id.btn_switch).performClick();
        Set<?> muted = (Set<?>) field(soundApi(), "mutedOperators");
        SignedInStart.await(() -> muted.contains("u9"));

        // 24 cashiers more: "Cashier" names 26 of the store's (c10 to c33, u2, u9), ten a page
        for (int i = 10; i < 34; i++) {
            addCashier("c" + i, "Cashier " + i);
        }
        type(search.findViewById(R.id.search_view), "Cashier");
        BaseRenneVelLoadMoreAdapter<?> shown = (BaseRenneVelLoadMoreAdapter<?>) cashiers.getAdapter();
        SignedInStart.await(() -> shown.getItems().size() == 10);
        // scrolled to its end, the list adds the next page of the word below: the eleventh row shows
        scrollToEnd(cashiers);
        SignedInStart.await(() -> shown.getItems().size() == 20);
        assertEquals("Cashier 20", ((TextView) row(cashiers, 10).findViewById(R.id.tv_name)).getText().toString());
        // the third page (six rows) is the last: the footer ends, and stays so at the end again
        scrollToEnd(cashiers);
        SignedInStart.await(() -> shown.getItems().size() == 26);
        scrollToEnd(cashiers);
        SignedInStart.idleFor(300);
        assertEquals(26, shown.getItems().size());
        assertEquals(BaseRenneVelLoadMoreAdapter.STATE_NO_MORE, shown.getLoadState());
        assertFalse(row(cashiers, 26).findViewById(R.id.load_more_footer_loading).isShown());

        type(search.findViewById(R.id.search_view), "nobody");
        View empty = search.findViewById(R.id.rl_info_empty);
        SignedInStart.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cashiers.getVisibility());
        assertEquals(search.getString(R.string.setting_sound_cashier_empty),
                ((TextView) search.findViewById(R.id.tv_info_empty)).getText().toString());

        // back on the store's own list, its 26 cashiers anew (the devices' tab, then the cashiers'):
        // each drag to its end adds a page, past the 20th row the last, and its end shows
        search.finish();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) subset.findViewById(R.id.tab)).getChildAt(0);
        SignedInStart.tap(tabs.getChildAt(1));
        SignedInStart.tap(tabs.getChildAt(0));
        SignedInStart.await(() -> list.getAdapter().getItemCount() == 10);
        int rows = 0;
        while (list.getAdapter().getItemCount() > rows) {
            rows = list.getAdapter().getItemCount();
            scrollToEnd(list);
            SignedInStart.idleFor(300);
        }
        assertEquals(26, rows);
        SmartRefreshLayout refresh = subset.findViewById(R.id.refresh_layout);
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(row(list, 25).isShown());
        // the end of the list shows under its last row, on the screen
        View end = refresh.getRefreshFooter().getView();
        int[] at = new int[2], last = new int[2], box = new int[2];
        end.getLocationInWindow(at);
        row(list, 25).getLocationInWindow(last);
        refresh.getLocationInWindow(box);
        assertTrue(end.isShown() && at[1] >= last[1] + row(list, 25).getHeight() && at[1] + end.getHeight() <= box[1] + refresh.getHeight());
        assertEquals(subset.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing),
                ((TextView) end.findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title)).getText().toString());
    }

    public static void addCashier(String id, String name) throws ReflectiveOperationException {
        Object store = TradeStart.store();
        store.getClass().getMethod("addAccount", String.class, String.class, String.class, String.class, String.class,
                String.class, String.class).invoke(store, id, "1380000" + id, "cashier999", name, "cashier", "m1", "s2");
    }

    /** The store list, then the sub-settings of its second store (its broadcast on). */
    static StoreSubSetActivity openSubset() throws Exception {
        StoreSearchActivity stores = TradeStart.open(StoreSearchActivity.class, "/app/page/setting/sound/profile/store-list");
        RecyclerView rv = stores.findViewById(R.id.rv_store);
        SignedInStart.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv);
        row(rv, 1).findViewById(R.id.rl_store_set).performClick();
        StoreSubSetActivity subset = TradeStart.next(StoreSubSetActivity.class);
        assertEquals("Demo Noodle House (Harbour)", ((BrisatixToolbar) subset.findViewById(R.id.inc_toolbar)).getTvTitle().getText().toString());
        return subset;
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 1920);
    }

    /** Drags the list up through its window as a finger does, slowly, and lets it go, until it shows its end. */
    public static void scrollToEnd(RecyclerView rv) throws InterruptedException {
        int count = rv.getAdapter().getItemCount();
        for (int drags = 0; drags == 0 || drags < 20 && rv.canScrollVertically(1) && rv.getAdapter().getItemCount() == count; drags++) {
            int[] at = new int[2];
            rv.getLocationInWindow(at);
            long t = SystemClock.uptimeMillis();
            float x = at[0] + rv.getWidth() / 2f, y = rv.getHeight() * 0.9f;
            View window = rv.getRootView();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, at[1] + y, 0));
            for (int i = 1; i <= 10; i++) {
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, at[1] + y - i * y / 10, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, at[1], 0));
            SignedInStart.idleFor(100);
        }
    }

    public static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Types the word and presses the keyboard's search (enter) key. */
    static void type(WSearchView view, String word) {
        view.setText(word);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    public static Object soundApi() throws ReflectiveOperationException {
        Object server = TradeStart.server();
        for (Object area : (java.util.List<?>) server.getClass().getField("areas").get(server)) {
            if (area.getClass().getSimpleName().equals("SoundApi")) {
                return area;
            }
        }
        throw new AssertionError("no SoundApi");
    }

    static Object field(Object o, String name) throws ReflectiveOperationException {
        return o.getClass().getField(name).get(o);
    }
}
