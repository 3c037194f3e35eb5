package com.brisatix.rennevel.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.info.StoreInfoActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The merchant info page shows the day's quota left after today's three payments (146.50 of
 * 50000.00) under its label and the modules of its page, whose entry opens the store information.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MerchantInfoTest {

    private MqttService mqtt;

    @Test
    public void showsQuotaLeftAndModules() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Router.getInstance().build("/page/merchant/info").withString("id", "merchant_info").navigation(main);
        MerchantInfoActivity page = Screens.started(MerchantInfoActivity.class);
        MerchantInfoFragment screen = (MerchantInfoFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        SignedInStart.await(() -> screen.tvRiskLimitCurrent.getText().toString().equals("49853.50"));
        // the quota stands in its row under the label of the bank-card row's words (so does the
        // scan-code figure of a merchant with a bank card)
        assertSame(screen.llScanCodeTrade, screen.tvRiskLimitCurrent.getParent());
        assertTrue(screen.llScanCodeTrade.isShown() && Screens.containsText(screen.llScanCodeTrade, "每日收款额度(元)"));
        assertSame(screen.llScanCodeTradeDetail, screen.tvScanCodeTradeDayQuota.getParent());
        assertTrue(Screens.containsText(screen.llScanCodeTradeDetail, "每日收款额度(元)"));
        SignedInStart.await(() -> Screens.shows(page, "Demo Noodle House") && Screens.shows(page, "未提交"));
        assertEquals(3, screen.adapter.getItemCount());
        assertTrue(Screens.shows(page, "门店照片"));

        screen.revModules.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.started(StoreInfoActivity.class);
    }
}
