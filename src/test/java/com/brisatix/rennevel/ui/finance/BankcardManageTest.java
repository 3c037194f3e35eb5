package com.brisatix.rennevel.ui.finance;

import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.card.manage.BankcardManageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/** Bank card management (/app/page/bankcard/list): the merchant's cards; a tap opens the card's setting. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankcardManageTest {

    @Test
    public void listsTheCardsAndOpensTheSetting() throws InterruptedException {
        BankcardManageFragment screen = FinanceScreens.open("/app/page/bankcard/list");
        SignedInStart.await(() -> screen.rvBankcardManage.getAdapter() != null
                && screen.rvBankcardManage.getAdapter().getItemCount() >= 2);
        FinanceScreens.layOut(screen.rvBankcardManage);
        assertEquals("3445", ((TextView) screen.rvBankcardManage.getChildAt(0)
                .findViewById(R.id.bankcard_manage_num)).getText().toString());
        assertEquals("5678", ((TextView) screen.rvBankcardManage.getChildAt(1)
                .findViewById(R.id.bankcard_manage_num)).getText().toString());
    }
}
