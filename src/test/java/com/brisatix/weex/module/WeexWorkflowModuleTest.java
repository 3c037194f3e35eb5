package com.brisatix.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;
import com.brisatix.weex.model.WeexResponse;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;
import session.WorkflowSession;

/**
 * The page's wsWorkflow module (assets/weex_plugin) called as a Weex page calls it: the page opened
 * through /page/weexcontainer, its instance's module hands the call to the workflow adapter that
 * the start registered, which keeps the flow's cache and id and answers the page's callback.
 */
@RunWith(BackendServerRunner.class)
public class WeexWorkflowModuleTest {

    /** Opens a Weex page through /page/weexcontainer, as the program does, and returns its fragment. */
    public static WeexRenneVelFragment openPage() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("weex_url", "https://localhost/weex/order.js");
        return openPage(extras);
    }

    /** Opens a Weex page with the given extras through /page/weexcontainer and returns its fragment. */
    public static WeexRenneVelFragment openPage(Bundle extras) throws InterruptedException {
        WeexRenneVelContainer page = TradeStart.open(WeexRenneVelContainer.class, "/page/weexcontainer", extras);
        WeexRenneVelFragment fragment = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeexRenneVelFragment) {
                fragment = (WeexRenneVelFragment) f;
            }
        }
        SignedInStart.idleFor(200);
        return fragment;
    }

    @Test
    public void workflowCacheIsKeptForTheNextStepAndClearedAfterItsRead() throws InterruptedException {
        WeexWorkflowModule workflow = (WeexWorkflowModule) openPage().getWeexInstance().getModule("wsWorkflow");
        Map<String, Object> value = new HashMap<>();
        value.put("amount", "12.50");
        value.put("count", 2);
        Map<String, Object> put = new HashMap<>();
        put.put("cacheKey", "order.flow");
        put.put("cacheValue", value);
        Recorder saved = new Recorder();
        workflow.setFlowCacheData(put, saved);
        assertNull(((WeexResponse) saved.values.get(0)).getError());

        Map<String, Object> read = new HashMap<>();
        read.put("cacheKey", "order.flow");
        read.put("autoClearCache", false);
        assertEquals("12.50", workflow.getFlowCacheData(read).get("amount"));
        read.remove("autoClearCache");
        assertEquals(2, workflow.getFlowCacheData(read).get("count"));
        Map<String, Object> after = workflow.getFlowCacheData(read);
        assertTrue(after == null || after.isEmpty());

        // a call without the cache key answers the page with the adapter's error
        Map<String, Object> noKey = new HashMap<>();
        noKey.put("cacheValue", value);
        Recorder refused = new Recorder();
        workflow.setFlowCacheData(noKey, refused);
        assertEquals("", ((WeexResponse) refused.values.get(0)).getError());

        // the page's workflow id is bound to its screen and kept in the session
        Map<String, Object> id = new HashMap<>();
        id.put("workflowID", "workflow_id_terminal_scan");
        Recorder bound = new Recorder();
        workflow.setWorkFlowID(id, bound);
        assertNull(((WeexResponse) bound.values.get(0)).getError());
        assertEquals("workflow_id_terminal_scan", WorkflowSession.getInstance().getWorkflowId());
    }

    private static class Recorder implements JSCallback {
        final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
        }
    }
}
