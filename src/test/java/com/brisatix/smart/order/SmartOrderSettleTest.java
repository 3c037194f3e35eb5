package com.brisatix.smart.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisatix.smart.order.ui.settle.OrderRemarksActivity;
import com.brisatix.smart.order.ui.settle.OrderResultActivity;
import com.brisatix.smart.order.ui.goodsOrder.fragment.GoodsOrderFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Settling an order: the settle page shows the cart's total with the store's price break (59.00,
 * 5.00 off from 50.00 on: 54.00 to pay), and the remarks page adds the tapped remarks to it.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartOrderSettleTest {

    private MqttService mqtt;

    /** Taps the goods on the order screen, waits for the cart's total (after discounts), and settles. */
    static OrderResultActivity settle(String cartTotal, String... goods) throws InterruptedException {
        GoodsOrderFragment fragment = SmartOrderTest.orderFragment(SmartOrderTest.openOrderScreen());
        for (String name : goods) {
            SmartOrderTest.tapGoods(fragment, name);
        }
        TextView total = fragment.getView().findViewById(R.id.all_price);
        SignedInStart.await(() -> cartTotal.equals(total.getText().toString()));
        fragment.getView().findViewById(R.id.commit_bt).performClick();
        OrderResultActivity page = Robolectric.buildActivity(OrderResultActivity.class,
                SmartOrderTest.started(OrderResultActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void settlePageAppliesThePriceBreakAndTakesRemarks() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        OrderResultActivity page = settle("¥54", "美式咖啡", "牛肉面", "拿铁");
        View root = page.getWindow().getDecorView();
        assertEquals("¥59", text(root, R.id.tv_total_price));
        assertEquals("¥5", text(root, R.id.tv_total_discount));
        assertEquals("¥54", text(root, R.id.tv_receive_cash));

        root.findViewById(R.id.rl_remarks).performClick();
        OrderRemarksActivity remarks = Robolectric.buildActivity(OrderRemarksActivity.class,
                SmartOrderTest.started(OrderRemarksActivity.class)).setup().get();
        ViewGroup tags = remarks.findViewById(R.id.flowlayout);
        assertEquals(3, tags.getChildCount());
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        remarks.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("少辣、不要葱", text(root, R.id.tv_remarks));
    }
}
