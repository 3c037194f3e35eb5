package com.brisatix.rennevel.widget.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.weex.module.WeexWorkflowModuleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import app.weex.container.WeexContainer;
import router.Router;
import server.BackendServerRunner;

/**
 * The Weex page container (/page/weexcontainer) opened by the signed-in owner: on the Weex
 * stand-in its render listener is called, the SDK's root view is placed in the container and the
 * page's title shows in the bar; a page without a bundle URL closes at once.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeexContainerRenderTest {

    @Test
    public void renderedPageShowsItsRootViewAndTitle() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("weex_url", "https://localhost/weex/shop.js");
        extras.putString("title", "Shop orders");
        WeexRenneVelFragment fragment = WeexWorkflowModuleTest.openPage(extras);
        WeexContainer container = fragment.getWeexLoaderControl();
        SignedInStart.await(() -> container.rendered);
        assertEquals(1, container.getContainerView().getChildCount());
        assertEquals("Shop orders", fragment.toolbar.tvTitle.getText().toString());

        Router.getInstance().build("/page/weexcontainer").withString("title", "No bundle").navigation(TradeStart.main);
        assertTrue(TradeStart.next(WeexRenneVelContainer.class).isFinishing());
    }
}
