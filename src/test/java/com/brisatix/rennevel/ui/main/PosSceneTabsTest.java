/*
 * Registers the test device as an activated POS terminal of store s1. It sets the build's maker,
 * model and serial, and adds a terminal under that serial to the server's activatedDevices. The
 * test then signs in and picks a receive scene twice through /page/pos/receive/scene: first order,
 * then receive. After each pick, it checks the ordered list of tab keys and selects every tab to
 * see its fragment. Finally it selects the second tab, confirms the receive scene again, and
 * checks that the tab list and the selection are unchanged.
 */
package com.brisatix.rennevel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.pos.ui.pos.PosReceiveSceneActivity;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The POS variants of the main screen's tabs on an activated POS terminal: the receive scene chosen
 * on /page/pos/receive/scene reaches the open main screen, which rebuilds its tabs (order: order dish and order; receive:
 * receive and account book, for the owner), each tab showing its screen; confirming the scene
 * already in use changes nothing.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PosSceneTabsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theSceneChosenRebuildsTheTabs() throws Exception {
        // a POS terminal activated in store s1, as HomeAccountBookFragmentTest has it
        ShadowBuild.setManufacturer("SUNMI");
        // The serial set below is the key under which the terminal is stored in activatedDevices,
        // so the two strings must match.
        ShadowBuild.setModel("V2");
        ShadowSystemProperties.override("ro.serialno", "SN20261217");
        // The server object is reached by reflection. terminal is invoked with a null receiver, so
        // it must be a static method taking the store and four strings.
        Object api = StoreSubSetTest.soundApi();
        Object store = ((Map<?, ?>) TradeStart.field(TradeStart.store(), "stores")).get("s1");
        Object terminal = api.getClass().getMethod("terminal", store.getClass(), String.class, String.class, String.class, String.class)
                .invoke(null, store, "Ts2", "收银机", "pos", "POS终端");
        ((Map<String, Object>) TradeStart.field(api, "activatedDevices")).put("SN20261217", terminal);
        // Signs in after the terminal is registered, so the main screen starts on the activated
        // device.
        MainActivity main = TradeStart.signedIn();
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);

        // Picks the order scene. The tabs should then be home, order dish, order, service and
        // mine.
        choose(main, true);
        assertEquals(Arrays.asList(TabManager.TAB_HOME, TabManager.TAB_ORDER_DISH, TabManager.TAB_ORDER,
                TabManager.TAB_SERVICE, TabManager.TAB_MINE), tags(tabs));
        // After the rebuild, the mine tab is the one selected.
        assertEquals(TabManager.TAB_MINE, main.selectedTabPosition);
        eachTabShows(main, tabs);

        // Picks the receive scene. Receive and account book should replace order dish and order.
        choose(main, false);
        List<Integer> receive = Arrays.asList(TabManager.TAB_HOME, TabManager.TAB_RECEIVE, TabManager.TAB_ACCOUNT_BOOK,
                TabManager.TAB_SERVICE, TabManager.TAB_MINE);
        assertEquals(receive, tags(tabs));
        eachTabShows(main, tabs);

        // the scene in use confirmed again: no rebuild, the tab selected stays
        tabs.getTabAt(1).select();
        // Index 1 of the receive list is TAB_RECEIVE. If confirming the same scene rebuilt the
        // tabs, the selection would be expected to move, so an unchanged selection shows that
        // nothing was rebuilt.
        choose(main, false);
        assertEquals(receive, tags(tabs));
        assertEquals(TabManager.TAB_RECEIVE, main.selectedTabPosition);
    }

    /**
     * Routes to the scene screen from main and builds it from the recorded intent. It clicks the
     * order or receive option, then confirm. When order is true, the order scene is picked.
     */
    private static void choose(MainActivity main, boolean order) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Empties the queue so that the wait ends only on this navigation's start.
        shadowOf(app).clearNextStartedActivities();
        Router.getInstance().build("/page/pos/receive/scene").navigation(main);
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        PosReceiveSceneActivity screen = Robolectric.buildActivity(PosReceiveSceneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        (order ? screen.binding.llSceneOrder : screen.binding.llSceneReceive).performClick();
        screen.binding.confirm.performClick();
        // Gives 300 ms for the choice to reach the main screen and rebuild its tabs.
        SignedInStart.idleFor(300);
    }

    /**
     * Lists the tab tags in display order. These tags are TabManager keys, not positions.
     */
    private static List<Integer> tags(TabLayout tabs) {
        List<Integer> tags = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tags.add((Integer) tabs.getTabAt(i).getTag());
        }
        return tags;
    }

    /**
     * For each tab, selects it, runs the looper, and requires the pager's current item to equal
     * the tab's key rather than its index. For example, index 2 in the receive list must give item
     * TAB_ACCOUNT_BOOK. The key's fragment must also be added, not hidden, and have a view.
     */
    private static void eachTabShows(MainActivity main, TabLayout tabs) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            int key = (Integer) tabs.getTabAt(i).getTag();
            assertEquals(key, main.mVp.getCurrentItem());
            Fragment screen = TabManager.getInstance().getTab(key).fragment;
            assertTrue(key + " shown", screen.isAdded() && !screen.isHidden() && screen.getView() != null);
        }
    }
}
