package com.brisatix.smart.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.ui.packageInfo.PackageDetailActivity;
import com.brisatix.smart.order.ui.settle.OrderRemarksActivity;
import com.brisatix.smart.order.ui.settle.OrderResultActivity;
import com.brisatix.smart.order.ui.goodsOrder.fragment.GoodsOrderFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;
import store.ShopGoodRedeemStore;

/**
 * Settling an order: the settle page shows the cart's total with the store's price break (59.00,
 * 5.00 off from 50.00 on: 54.00 to pay) as dine-in, with no 打包费 until 打包 is tapped, and the
 * remarks page adds the tapped remarks to it. With ten different goods (two set meals among them,
 * their contents opened) the page scrolls: a finger drag brings 堂食 into view, and each card and
 * amount reads in order.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartOrderSettleTest {

    private MqttService mqtt;

    /** Taps the goods on the order screen, waits for the cart's total (after discounts), and settles. */
    static OrderResultActivity settle(String cartTotal, String... goods) throws InterruptedException {
        return settle(SmartOrderTest.orderFragment(SmartOrderTest.openOrderScreen()), cartTotal, goods);
    }

    static OrderResultActivity settle(GoodsOrderFragment fragment, String cartTotal, String... goods) throws InterruptedException {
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

    /** The stand-in server's order area (stubs/server/OrderApi), whose goods a test changes. */
    static Object orderApi() throws ReflectiveOperationException {
        Object server = com.brisatix.rennevel.ui.accountbook.TradeStart.server();
        for (Object area : (List<?>) server.getClass().getField("areas").get(server)) {
            if (area.getClass().getSimpleName().equals("OrderApi")) {
                return area;
            }
        }
        throw new AssertionError("no OrderApi");
    }

    /** Taps the set meal on the order screen, picks its 柠檬茶 and adds it to the cart. */
    static void addSetMeal(GoodsOrderFragment order, String name) throws InterruptedException {
        SmartOrderTest.tapGoods(order, name);
        PackageDetailActivity meal = Robolectric.buildActivity(PackageDetailActivity.class,
                SmartOrderTest.started(PackageDetailActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = meal.findViewById(R.id.option_unselect_recycleview);
        for (int i = 0; i < options.getChildCount(); i++) {
            if ("柠檬茶".equals(text(options.getChildAt(i), R.id.tv_goods_name))) {
                options.getChildAt(i).findViewById(R.id.ll_select).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        meal.findViewById(R.id.tv_add_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drags the page (down, moves, holds still, up: no fling) until the view is seen whole in the window. */
    static void dragTo(View view) throws InterruptedException {
        View window = view.getRootView();
        Rect seen = new Rect();
        for (int i = 0; i < 30 && !(view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()); i++) {
            int[] xy = new int[2];
            view.getLocationInWindow(xy);
            float x = window.getWidth() / 2f, from = window.getHeight() / 2f;
            float to = from + (xy[1] > from ? -1 : 1) * window.getHeight() / 4f;
            long now = SystemClock.uptimeMillis();
            for (int step = 0; step <= 20; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(now, now + step * 50, action,
                        x, from + (to - from) * Math.min(step, 10) / 10, 0);
                event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
                window.dispatchTouchEvent(event);
                event.recycle();
            }
            SignedInStart.idleFor(100);
        }
    }

    /** The set meal's card on the settle page. */
    static View mealCard(OrderResultActivity page, String name) {
        RecyclerView cards = page.findViewById(R.id.card_recycleview);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i).findViewById(R.id.package_goods_view);
            if (card != null && name.equals(text(card, R.id.tv_goods_name))) {
                return card;
            }
        }
        throw new AssertionError("no card " + name);
    }

    /** What a screen reader reads in the view: its shown texts, in the layout's order. */
    static List<String> reads(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(reads(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void settlePageAppliesThePriceBreakAndTakesRemarks() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        // the stand-in's store gets a second set meal (two 牛肉面 and a drink) and three more goods
        Object orders = orderApi();
        java.lang.reflect.Method goods = orders.getClass().getMethod("goods", String.class, String.class, String.class, long.class);
        Object pair = goods.invoke(orders, "g7", "双人面套餐", "c3", 5600L);
        pair.getClass().getField("type").set(pair, "PACKAGE");
        ((List<String>) pair.getClass().getField("mustIds").get(pair)).addAll(Arrays.asList("g4", "g4"));
        ((Map<String, List<String>>) pair.getClass().getField("optionalGroups").get(pair)).put("饮品任选一", Arrays.asList("g1", "g3"));
        goods.invoke(orders, "g8", "豆浆", "c1", 600L);
        goods.invoke(orders, "g9", "可乐", "c1", 500L);
        goods.invoke(orders, "g10", "馒头", "c2", 300L);
        ((Map<String, String>) orders.getClass().getField("configs").get(orders)).put("pack_fee", "300");

        GoodsOrderFragment order = SmartOrderTest.orderFragment(SmartOrderTest.openOrderScreen());
        OrderResultActivity page = settle(order, "¥54", "美式咖啡", "牛肉面", "拿铁");
        View root = page.getWindow().getDecorView();
        assertEquals("¥59", text(root, R.id.tv_total_price));
        assertEquals("¥5", text(root, R.id.tv_total_discount));
        assertEquals("¥54", text(root, R.id.tv_receive_cash));
        // a fresh order is dine-in: no 打包费, and 堂食 reads as chosen (white on the page's orange), 打包 not
        assertFalse(root.findViewById(R.id.rl_goods_box).isShown());
        TextView dineIn = root.findViewById(R.id.tv_tangshi);
        TextView takeAway = root.findViewById(R.id.tv_box);
        assertEquals(Color.WHITE, dineIn.getCurrentTextColor());
        assertEquals(page.getColor(R.color.goods_settle_mode), ((GradientDrawable) dineIn.getBackground()).getColor().getDefaultColor());
        assertEquals(page.getColor(R.color.goods_settle_mode), takeAway.getCurrentTextColor());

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

        // back on the order screen, the two set meals and five more goods: ten different goods
        SignedInStart.tap(page.findViewById(R.id.iv_back));
        addSetMeal(order, "午市套餐");
        addSetMeal(order, "双人面套餐");
        OrderResultActivity full = settle(order, "¥220", "柠檬茶", "扬州炒饭", "豆浆", "可乐", "馒头");
        View all = full.findViewById(R.id.tv_expand_sign);
        dragTo(all);
        SignedInStart.tap(all);
        SignedInStart.idleFor(100);
        for (String meal : new String[]{"午市套餐", "双人面套餐"}) {
            dragTo(mealCard(full, meal).findViewById(R.id.tv_goods_expand));
            SignedInStart.tap(mealCard(full, meal).findViewById(R.id.tv_goods_expand));
            SignedInStart.idleFor(100);
        }
        // each card reads its name, ¥ and price, count, then its link and its own contents
        assertEquals(Arrays.asList("双人面套餐", "¥", "68", "x1", full.getString(R.string.order_car_drawer_up), "牛肉面", "x2", "柠檬茶", "x1"),
                reads(mealCard(full, "双人面套餐")));
        // 打包 and 堂食 read as the two choices; each amount reads after its word, its unit in front
        List<String> reads = reads(full.getWindow().getDecorView());
        assertEquals(reads.indexOf("打包") + 1, reads.indexOf("堂食"));
        assertEquals(Arrays.asList(full.getString(R.string.settle_total_price), "¥225", full.getString(R.string.settle_total_discount), "¥5",
                full.getString(R.string.settle_receive_cash), "¥220"), reads(full.findViewById(R.id.ll_bottom)));

        // 打包 and 堂食, pushed below the screen by the opened set meals, come into view by a drag
        View tangshi = full.findViewById(R.id.tv_tangshi);
        dragTo(tangshi);
        SignedInStart.tap(full.findViewById(R.id.tv_box));
        assertTrue(ShopGoodRedeemStore.getInstance().isTakeAway());
        assertTrue(full.findViewById(R.id.rl_goods_box).isShown());
        assertEquals("3", text(full.getWindow().getDecorView(), R.id.tv_pack_price));
        SignedInStart.tap(tangshi);
        assertFalse(ShopGoodRedeemStore.getInstance().isTakeAway());
        assertFalse(full.findViewById(R.id.rl_goods_box).isShown());
    }
}
