package com.brisatix.workflow;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.main.scan.TerminalScanActivity;
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;

import app.bridge.ActivityHost;
import app.invoke.ModuleManager;
import callback.InvokeCallback;
import server.BackendServerRunner;

/**
 * A Weex page opened as a step of a workflow goes back, on the page's wsRoute.pop, to the screen
 * that WorkflowRegister registers for the workflow id it was given (the terminal scan).
 */
@RunWith(BackendServerRunner.class)
public class WorkflowBackTest {

    @Test
    public void popReturnsToTheRegisteredWorkflowScreen() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("weex_url", "https://localhost/weex/order.js");
        extras.putString(WorkflowKeys.IntentKeys.backWorkflowId, "workflow_id_terminal_scan");
        WeexRenneVelContainer page = TradeStart.open(WeexRenneVelContainer.class, "/page/weexcontainer", extras);

        // the page's bridge calls come under its host's delegate
        String instanceId = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityHost) {
                instanceId = ((ActivityHost) fragment).getActivityDelegate().getCacheKey();
            }
        }
        ModuleManager.invokeModuleWithCallback(page, instanceId, "wsRoute", "pop", new HashMap<String, Object>(), new InvokeCallback() {
            @Override
            public void onResponse(Object result) {
            }

            @Override
            public void onError(BrisatixError error) {
            }
        });
        TradeStart.next(TerminalScanActivity.class);
        assertTrue(page.isFinishing());
    }
}
