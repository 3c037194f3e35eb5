package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.jaltalio.JaltaLioActivity;
import com.brisatix.rennevel.ui.jaltalio.CashierDeskFragment;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * A web page of the signed-in owner asks for the cashier desk (jaltaLio.sJaltaLio) for its order
 * of 9.90: the desk opens with the page's order; the stand-in knows no such order, so the desk
 * closes with the server's message, which reaches the page's waiting bridge callback.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JaltaLioModuleTest {

    @Test
    public void pageOpensTheCashierDeskWithItsOrder() throws Exception {
        TradeStart.signedIn();
        Router.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl).navigate(TradeStart.main);
        X5RenneVelWebLoader page = TradeStart.next(X5RenneVelWebLoader.class);
        WebView webView = page.getFragment().getWebView();

        String order = "{\"client_sn\":\"C999\",\"total_amount\":\"990\",\"payway\":\"1\"}";
        JsPromptResult prompt = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, H5URL.privacyProtocolUrl,
                "BrisatixJSBridge://bridge:3010/sJaltaLio?" + order, "", prompt);
        JaltaLioActivity desk = TradeStart.next(JaltaLioActivity.class);
        assertEquals(order, desk.getIntent().getStringExtra("cashier_desk"));
        CashierDeskFragment form = (CashierDeskFragment) desk.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals("9.90", form.tvAmount.getText().toString());
        form.btnCommit.performClick();
        SignedInStart.await(desk::isFinishing);
        // The desk answers its caller (request 10011) with the server's refusal.
        assertEquals("订单不存在", shadowOf(desk).getResultIntent().getStringExtra("message"));
        // The page's waiting bridge callback (port 3010, kept under "OnPay") gets the failure.
        shadowOf(page).receiveResult(desk.getIntent(), shadowOf(desk).getResultCode(), shadowOf(desk).getResultIntent());
        SignedInStart.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("订单不存在"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("javascript:BrisatixJSBridge.handleMessageFromNative(3010, "));
    }
}
