/*
 * Drives the withdrawal-card safety screen through two password attempts against the backend that
 * BackendServerRunner serves. A wrong six-digit password must empty the grid, and the right one
 * must start the card-change activity. Each click is followed by SignedInStart.await rather than
 * an immediate assertion, because the check's answer arrives asynchronously on the paused main
 * looper.
 */
package com.brisatix.rennevel.ui.finance;

import android.os.Bundle;

import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.setting.password.manager.safety.WithdrawCardSafetyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The safety check before the withdrawal card is changed (/page/card/safety), password mode. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawCardSafetyTest {

    @Test
    public void wrongPasswordIsClearedAndRightOneOpensTheCardChange() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("phone", "13800000001");
        extras.putBoolean("need_verify_bank", true);
        // The default card goes in as a serializable with only its id set; the screen reads it
        // under this key.
        extras.putSerializable("bankcard_default_sign", new BankcardManageModel.RecordsBean().setId("bc1_3445"));
        WithdrawCardSafetyFragment screen = FinanceScreens.open("/page/card/safety", extras);

        screen.gridPasswordView.setText("000000");
        // Lets the grid's text-change handling run on the paused looper before the commit button
        // is pressed.
        SignedInStart.idleFor(100);
        screen.btnCommit.performClick();
        // The emptied grid is the only sign the wrong password was refused.
        SignedInStart.await(() -> screen.gridPasswordView.getText().length() == 0);

        screen.gridPasswordView.setText("123456");
        SignedInStart.idleFor(100);
        screen.btnCommit.performClick();
        // peek leaves the intent in place, so the assertion below reads the same started activity
        // with getNextStartedActivity.
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.brisatix.rennevel.ui.finance.card.change.WithdrawCardChangeActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
