package com.brisatix.rennevel.ui.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.finance.card.domain.model.BankcardManageModel;
import com.brisatix.rennevel.ui.finance.card.list.BankcardListFragment;
import com.brisatix.rennevel.ui.finance.card.setting.BankcardSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;

/** A card's setting (/app/page/bankcard/setting), as the card list opens it: made the default, it heads the list. */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BankcardSettingTest {

    @Test
    public void setDefaultMovesTheCardFirst() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putSerializable("bankcard_default_sign", new BankcardManageModel.RecordsBean().setId("bc2_5678"));
        extras.putString("from", "from_manage");
        extras.putInt("BANKCARD_LIST_SIZE", 2);
        BankcardSettingFragment screen = FinanceScreens.open("/app/page/bankcard/setting", extras);
        View set = screen.getView().findViewById(R.id.bankcard_setting_set);
        SignedInStart.await(() -> set.getVisibility() == View.VISIBLE);
        set.performClick();
        SignedInStart.await(() -> WithdrawActionTest.shows("确认"));
        // the button, not the message above it ("是否确认…")
        SignedInStart.tap(WithdrawActionTest.find(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_container), "确认"));
        SignedInStart.await(() -> FinanceScreens.toastShown("您的默认提现银行卡设置成功"));

        BankcardListFragment list = FinanceScreens.open("/app/page/bankcard/me");
        SignedInStart.await(() -> list.rvBankcardManage.getAdapter() != null
                && list.rvBankcardManage.getAdapter().getItemCount() >= 2);
        FinanceScreens.layOut(list.rvBankcardManage);
        assertEquals("5678", ((TextView) list.rvBankcardManage.getChildAt(0)
                .findViewById(R.id.bankcard_manage_num)).getText().toString());
    }
}
