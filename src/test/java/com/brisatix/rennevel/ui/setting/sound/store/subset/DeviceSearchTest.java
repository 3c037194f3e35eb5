package com.brisatix.rennevel.ui.setting.sound.store.subset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.rennevel.ui.setting.sound.store.device.DeviceSearchActivity;
import com.brisatix.ui.widget.BrisatixToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The devices of one store to broadcast for (the second tab of the store's sub-settings) and their
 * search: ten a page, the next one added below at the list's end; a type chosen narrows them, and
 * a search with no match shows the empty state.
 */
@RunWith(BackendServerRunner.class)
public class DeviceSearchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void devicesOfTheStoreAreNarrowedByTypeAndSearched() throws Exception {
        StoreSubSetActivity subset = StoreSubSetTest.openSubset();
        RecyclerView list = subset.findViewById(R.id.rv_list);
        SignedInStart.await(() -> list.getAdapter().getItemCount() >= 1);
        // the second tab: the store's devices
        ((ViewGroup) ((ViewGroup) subset.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        SignedInStart.await(() -> list.getAdapter().getItemCount() == 2);
        // 20 POS terminals more in the store: 22 devices, ten a page
        Object sound = StoreSubSetTest.soundApi();
        Object harbour = ((Map<?, ?>) TradeStart.field(TradeStart.store(), "stores")).get("s2");
        List<Object> terminals = (List<Object>) sound.getClass().getMethod("terminalsOf", harbour.getClass()).invoke(sound, harbour);
        Method terminal = sound.getClass().getMethod("terminal", harbour.getClass(), String.class, String.class, String.class, String.class);
        for (int i = 10; i < 30; i++) {
            terminals.add(terminal.invoke(null, harbour, "P" + i, "收银机 P" + i, "pos", "POS终端"));
        }

        ((BrisatixToolbar) subset.findViewById(R.id.inc_toolbar)).getTvRight().performClick();
        DeviceSearchActivity search = TradeStart.next(DeviceSearchActivity.class);
        RecyclerView devices = search.findViewById(R.id.rv_device);
        RecyclerView types = search.findViewById(R.id.rv_device_type);
        SignedInStart.await(() -> devices.getAdapter().getItemCount() >= 2 && types.getAdapter().getItemCount() == 2);
        assertFalse(search.findViewById(R.id.tv_info_empty).isShown());
        // scrolled to its end the list adds the next page, and the third (two rows) ends the footer
        BaseRenneVelLoadMoreAdapter<?> shown = (BaseRenneVelLoadMoreAdapter<?>) devices.getAdapter();
        SignedInStart.await(() -> shown.getItems().size() == 10);
        StoreSubSetTest.scrollToEnd(devices);
        SignedInStart.await(() -> shown.getItems().size() == 20);
        StoreSubSetTest.scrollToEnd(devices);
        SignedInStart.await(() -> shown.getItems().size() == 22 && shown.getLoadState() == BaseRenneVelLoadMoreAdapter.STATE_NO_MORE);
        // the second type's chip: the cloud speakers
        types.scrollToPosition(1);
        StoreSubSetTest.layout(types);
        StoreSubSetTest.row(types, 1).performClick();
        // the speaker alone, a new type from page 1 (the list's footer row comes after it)
        SignedInStart.await(() -> ((com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter<?>) devices.getAdapter()).getItems().size() == 1);
        StoreSubSetTest.layout(devices);
        assertEquals("云喇叭", ((TextView) StoreSubSetTest.row(devices, 0).findViewById(R.id.tv_type)).getText().toString());

        StoreSubSetTest.type(search.findViewById(R.id.search_view), "nothing");
        View empty = search.findViewById(R.id.rl_info_empty);
        SignedInStart.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, devices.getVisibility());
    }

}
