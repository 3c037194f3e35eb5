/*
 * Opens the security verification route with a phone, a from of dele_bank_card and a card whose id
 * is bc2_5678. It then types a wrong and then a right six-digit password into the password view.
 * setText alone sets off the check; no button is clicked.
 */
package com.brisatix.rennevel.ui.finance;

import android.os.Bundle;

import com.brisatix.rennevel.ui.finance.card.checkmerpsw.CheckMerPswFragment;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The merchant password before a card is deleted (/app/page/bankcard/securityverify). */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckMerPswTest {

    @Test
    public void wrongPasswordKeepsTheScreenAndRightOneGoesOn() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("phone", "13800000001");
        extras.putString("from", "dele_bank_card");
        // The card travels as a Serializable RecordsBean with only its id set.
        extras.putSerializable("bankcard_default_sign", new BankcardManageModel.RecordsBean().setId("bc2_5678"));
        CheckMerPswFragment screen = FinanceScreens.open("/app/page/bankcard/securityverify", extras);

        screen.binding.gpvManagerPasswordPwd.setText("000000");
        SignedInStart.await(() -> FinanceScreens.toastShown("管理密码错误，请重新输入"));
        // After the wrong password the field is emptied and the screen stays open, so the user can
        // type again.
        assertEquals("", screen.binding.gpvManagerPasswordPwd.getText().toString());
        assertFalse(screen.getActivity().isFinishing());

        screen.binding.gpvManagerPasswordPwd.setText("123456");
        // The right password makes the screen finish.
        SignedInStart.await(() -> screen.getActivity().isFinishing());
    }
}
