package com.brisatix.rennevel.ui.setting.sound.store.subset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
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
 * toolbar's search opens the cashier or device search; a switch is kept by the stand-in, a type
 * narrows the devices, and a search with no match shows the empty state.
 */
@RunWith(BackendServerRunner.class)
public class StoreSubSetTest {

    @Test
    public void cashiersOfTheStoreAreSwitchedAndSearched() throws Exception {
        Object store = TradeStart.store();
        store.getClass().getMethod("addAccount", String.class, String.class, String.class, String.class,
                String.class, String.class, String.class)
                .invoke(store, "u9", "13800000009", "cashier999", "Cashier Two", "cashier", "m1", "s2");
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

        type(search.findViewById(R.id.search_view), "nobody");
        View empty = search.findViewById(R.id.rl_info_empty);
        SignedInStart.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cashiers.getVisibility());
        assertEquals(search.getString(R.string.setting_sound_cashier_empty),
                ((TextView) search.findViewById(R.id.tv_info_empty)).getText().toString());
    }

    /** The store list, then the sub-settings of its second store (its broadcast on). */
    static StoreSubSetActivity openSubset() throws Exception {
        StoreSearchActivity stores = TradeStart.open(StoreSearchActivity.class, "/app/page/setting/sound/profile/store-list");
        RecyclerView rv = stores.findViewById(R.id.rv_store);
        SignedInStart.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layout(rv);
        row(rv, 1).findViewById(R.id.rl_store_set).performClick();
        StoreSubSetActivity subset = TradeStart.next(StoreSubSetActivity.class);
        assertEquals("Demo Noodle House (Harbour)", subset.getTitle().toString());
        return subset;
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 1920);
    }

    static View row(RecyclerView rv, int position) {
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
