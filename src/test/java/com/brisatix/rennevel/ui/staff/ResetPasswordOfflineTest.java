/*
 * Signs in, opens the staff reset-password page and enters a password. It then stops the backend
 * server, reached through TradeStart by reflection, and taps commit, waiting for the tip line to
 * show the network-error text. The server is started again on its former port in a finally block,
 * so it comes back even when the wait fails.
 */
package com.brisatix.rennevel.ui.staff;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.staff.resetPassword.ResetPasswordActivity;
import com.brisatix.rennevel.ui.staff.resetPassword.ResetPasswordFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Setting the login password on the staff reset page while the connection is dropped: the page
 * tells why in its tip line.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResetPasswordOfflineTest {

    private MqttService mqtt;

    @Test
    public void aDroppedConnectionIsToldInTheTip() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        ResetPasswordActivity activity = Screens.open(main, "/page/cashier/reset_password", ResetPasswordActivity.class);
        ResetPasswordFragment screen = (ResetPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Letters mixed with digits get past the digits-only refusal that ResetPasswordTest shows
        // for "12345678", so the only failure left is the network one.
        screen.wtePwd.getEditText().setText("abc12345");
        // Idling lets the text change be handled before the server goes away.
        SignedInStart.idleFor(100);

        Object server = TradeStart.server();
        // The port is read before stopping, so the restarted server listens where it did before.
        int port = (int) server.getClass().getMethod("getPort").invoke(server);
        server.getClass().getMethod("stop").invoke(server);
        try {
            screen.btnCommit.performClick();
            SignedInStart.await(() -> "网络连接异常，请检查您的手机网络".equals(screen.mTvTip.getText().toString()));
        } finally {
            // Runs whether or not the await passed, so the server is not left stopped.
            server.getClass().getMethod("start", int.class).invoke(server, port);
        }
    }
}
