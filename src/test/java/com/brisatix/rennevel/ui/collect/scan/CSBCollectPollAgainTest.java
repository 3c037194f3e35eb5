/*
 * Opens the QR collection, builds a query from the terminal and from the order's clientSn, and
 * starts polling twice through the presenter, 61 s apart. Time then runs to 302 s after the first
 * start, and neither the failure toast nor finishing may happen.
 */
package com.brisatix.rennevel.ui.collect.scan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.jaltalio.domain.model.QueryPayParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The QR code collection's presenter polls the unpaid order again a minute after its first poll:
 * the new poll replaces the first, so five minutes after the first start no failure is shown.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CSBCollectPollAgainTest {

    @Test
    public void aPollStartedAgainReplacesTheFirst() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("total_amount", "1550");
        extras.putString("store_sn", "S0001");
        CSBCollectScanActivity screen = TradeStart.open(CSBCollectScanActivity.class, "/page/scan", extras);
        CSBCollectScanNewFragment page = screen.scanFragment;
        SignedInStart.await(() -> page.prePayOrder != null);
        Object order = TradeStart.payOrders().get(page.prePayOrder.getSn());
        QueryPayParam param = new QueryPayParam().setTerminal_sn(page.terminal.getSn())
                .setCurrent_secret(page.terminal.getCurrent_secret())
                .setClient_sn((String) TradeStart.field(order, "clientSn"));
        page.getPresenter().startPolling(param);
        // 61 s puts the second start just past one minute after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        page.getPresenter().startPolling(param);
        // Idling one second per step lets each tick run in turn. The loop ends 302 s after the
        // first start, which is past five minutes, yet only 241 s after the second start.
        for (int second = 61; second < 302; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Toast toast = ShadowToast.getLatestToast();
        // No toast counts as empty text; otherwise the text is read from the content view of the
        // toast's own layout.
        String shown = toast == null ? "" : String.valueOf(
                ((TextView) toast.getView().findViewById(com.weltanix.ui.R.id.content)).getText());
        assertNotEquals("手机pos开通失败，请重试！", shown);
        assertFalse(screen.isFinishing());
    }
}
