package com.brisatix.smart.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.ui.cash.CashPaymentActivity;
import com.brisatix.smart.order.ui.cash.PayResultActivity;
import com.brisatix.smart.order.ui.settle.OrderResultActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * Cash payment of a 48.00 order (two of one goods, one of another): the cash page computes the
 * change from the amount keyed in, refuses less cash than the total, the stand-in books the paid
 * order with that total for the result page, and the result page sends its checkout and kitchen
 * bills to the store's cloud printer.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartOrderCashTest {

    private MqttService mqtt;

    /** A key of the page's number keyboard, as KeyboardView hands it to its listener. */
    static void key(CashPaymentActivity page, int code) throws Exception {
        KeyboardView keyboard = page.findViewById(R.id.keyboard_view);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard)).onKey(code, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapChannel(OrderResultActivity page, String name) {
        RecyclerView channels = page.findViewById(R.id.channel_recycleview);
        for (int i = 0; i < channels.getChildCount(); i++) {
            View item = channels.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.tv_channel)).getText().toString())) {
                item.findViewById(R.id.rl_channel).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no channel " + name + " among " + channels.getChildCount() + "/" + channels.getAdapter().getItemCount());
    }

    @Test
    public void cashPaymentComputesChangeAndRefusesTooLittle() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        // two Americanos (15.00 each) and a latte (18.00)
        OrderResultActivity settle = SmartOrderSettleTest.settle("¥48", "美式咖啡", "美式咖啡", "拿铁");
        // the store asks for a take-out number
        tapChannel(settle, settle.getString(R.string.settle_channel_cash));
        assertEquals(settle.getString(R.string.settle_input_takeout), SmartOrderTest.latestToast());
        ((EditText) settle.findViewById(R.id.et_num)).setText("12");
        tapChannel(settle, settle.getString(R.string.settle_channel_cash));

        CashPaymentActivity cash = Robolectric.buildActivity(CashPaymentActivity.class,
                SmartOrderTest.started(CashPaymentActivity.class)).setup().get();
        View root = cash.getWindow().getDecorView();
        key(cash, '4');
        key(cash, '0');
        assertEquals(cash.getString(R.string.cash_unreceive), SmartOrderSettleTest.text(root, R.id.tv_unreceive));
        assertEquals("-8", SmartOrderSettleTest.text(root, R.id.tv_unreceive_price));
        Dialog before = ShadowDialog.getLatestDialog();
        key(cash, -4); // OK: 40.00 is less than 48.00, nothing happens
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());

        key(cash, -5);
        key(cash, -5);
        key(cash, '1');
        key(cash, '0');
        key(cash, '0');
        assertEquals("52", SmartOrderSettleTest.text(root, R.id.tv_unreceive_price));
        key(cash, -4);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // the store has taken the latte off its goods: the payment fails, the result page says why and offers no bill to print
        Object orders = SmartOrderSettleTest.orderApi();
        java.util.Map<Object, Object> goods = (java.util.Map<Object, Object>) orders.getClass().getField("goods").get(orders);
        Object latte = goods.remove("g2");
        confirm.findViewById(R.id.tv_sure).performClick();
        PayResultActivity failed = Robolectric.buildActivity(PayResultActivity.class,
                SmartOrderTest.started(PayResultActivity.class)).setup().get();
        SignedInStart.idleFor(100);
        TextView reason = failed.findViewById(R.id.tv_fail_msg);
        assertEquals("商品不存在", reason.getText().toString());
        assertTrue(reason.isShown() && reason.getHeight() > 0);
        assertFalse(failed.findViewById(R.id.tv_print_cash_bill).isShown());
        goods.put("g2", latte);
        key(cash, -4);
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        // Back while the payment is on its way leaves the loading dialog up, so no second payment starts
        confirm.onBackPressed();
        assertTrue(confirm.isShowing());

        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class,
                SmartOrderTest.started(PayResultActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = result.getWindow().getDecorView();
        assertFalse(SmartOrderSettleTest.text(page, R.id.tv_pay_result).isEmpty());
        // the amount received comes with the order's detail, asked for on a background thread
        SignedInStart.await(() -> SmartOrderSettleTest.text(page, R.id.tv_pay_amount).contains("48"));

        // the paid order's checkout and kitchen bills go to the store's cloud printer
        page.findViewById(R.id.tv_print_cash_bill).performClick();
        SignedInStart.await(() -> result.getString(R.string.result_print_request).equals(SmartOrderTest.latestToast()));
        page.findViewById(R.id.tv_print_kitchen_bill).performClick();
        // the order kept is paid with the cart's total
        Object kept = null;
        for (Object order : ((java.util.Map<?, ?>) orders.getClass().getField("orders").get(orders)).values()) {
            kept = order;
        }
        assertEquals("PAID", kept.getClass().getField("status").get(kept));
        assertEquals(4800L, kept.getClass().getField("originalAmount").get(kept));
        assertEquals(4800L, kept.getClass().getField("receiveAmount").get(kept));
        List<?> prints = (List<?>) orders.getClass().getField("prints").get(orders);
        SignedInStart.await(() -> prints.size() == 2);
        assertTrue(prints.get(0).toString().endsWith(":CHECKOUT"));
        assertTrue(prints.get(1).toString().endsWith(":KITCHEN"));
    }
}
