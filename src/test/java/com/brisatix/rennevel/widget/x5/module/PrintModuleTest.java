/*
 * Sends the same bill-printing bridge message twice from the web page, before and after the POS
 * service binds the terminal's print service. The terminal is a PosPrintServiceStandIn object
 * handed to any bind with the POS package and action, and the payment is added through TradeStart
 * before signing in. The first call is awaited only as a toast. Between the calls, the test finds
 * the POS service started by the route and runs it with Robolectric. After the printer status
 * reads "00", the second call must land exactly one print of the payment's order number.
 */
package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.brisatix.posService.PosPrintServiceStandIn;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.pos.controller.BrisaTixPosLocalService;
import com.brisatix.rennevel.pos.ui.pos.PosActivateTest;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import app.notify.SignedInStart;
import pos.printservice.PosServiceAgent;
import router.Router;
import server.BackendServerRunner;

/**
 * A web page on a POS terminal prints a payment's bill (print.sPrintBill): while the terminal's
 * print service is not yet bound the page is refused with its message; once the POS service is
 * started by its route (pos/service/start) and binds the terminal, the bill of the stand-in's
 * payment goes through the print route (pos/service/print) to the terminal's print service.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrintModuleTest {

    @Test
    public void aPagesBillReachesTheTerminalsPrintService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PosPrintServiceStandIn terminal = new PosPrintServiceStandIn();
        // Any bindService whose intent has the POS package and action gets terminal as its binder,
        // under a component named PrintService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setPackage(BrisaTixPosLocalService.POS_PACKAGE).setAction(BrisaTixPosLocalService.POS_ACTION),
                new ComponentName(BrisaTixPosLocalService.POS_PACKAGE, "PrintService"), terminal);
        // The amount 1350 and the channel "wechat" go to the payment; the returned string is used
        // as order_sn and checked against what is printed.
        String payment = TradeStart.addPayment("s1", 1350, "wechat");
        TradeStart.signedIn();
        // The build fields and the serial property are overridden here, before the page opens and
        // before any print call can read them.
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("V2");
        ShadowSystemProperties.override("ro.serialno", "SN7002");
        Router.getInstance().build("/page/x5container").withString("url", H5URL.privacyProtocolUrl).navigate(TradeStart.main);
        X5RenneVelWebLoader page = TradeStart.next(X5RenneVelWebLoader.class);
        WebView webView = page.getFragment().getWebView();
        String bill = "BrisatixJSBridge://bridge:3301/sPrintBill?{\"order_sn\":\"" + payment + "\",\"req_id\":\"RECEIPT_CHECKOUT\"}";

        call(webView, bill);
        // No service has been started yet, so the toast is the only awaited outcome of this call.
        SignedInStart.await(() -> "打印机异常，请稍后再试！".equals(PosActivateTest.latestToast()));

        // Under Robolectric a started service is only recorded, so the test must find its intent
        // and create the service itself.
        Router.getInstance().build("wosaifunc://pos/service/start").navigate(app);
        SignedInStart.await(() -> localService(app) != null);
        // create then startCommand (flags 0, startId 1) run the service's start as the system
        // would.
        Robolectric.buildService(BrisaTixPosLocalService.class, localService(app)).create().startCommand(0, 1);
        SignedInStart.await(() -> "00".equals(PosServiceAgent.getInstance().getPrinterStatus()));
        call(webView, bill);
        SignedInStart.await(() -> !terminal.printed.isEmpty());
        // Exactly one print also shows that the refused first call left nothing behind to print
        // later.
        assertEquals(1, terminal.printed.size());
        assertEquals(payment, terminal.printed.get(0).orderNo);
    }

    /** The start of the local POS service among the services that the program started. */
    private static Intent localService(Application app) {
        // The matching intent is only peeked, so it stays queued for the next call; each
        // non-matching one is taken off the queue. An empty queue returns null, and await simply
        // calls again.
        for (Intent intent; (intent = shadowOf(app).peekNextStartedService()) != null; shadowOf(app).getNextStartedService()) {
            if (intent.getComponent() != null && BrisaTixPosLocalService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static void call(WebView webView, String message) {
        JsPromptResult prompt = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        });
        // The prompt result is thrown away, and unlike H5BridgeModulesTest.call this neither idles
        // the looper nor returns the answer.
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, H5URL.privacyProtocolUrl, message, "", prompt);
    }
}
