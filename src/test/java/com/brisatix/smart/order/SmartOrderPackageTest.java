/*
 * Drives a set meal from the order screen, through its detail page, into the cart, using the
 * SmartOrderTest helpers to open the screen and tap the meal. Each page is built from the intent
 * the program actually started. The main looper is paused, so the test idles it after each click
 * for the posted UI work to run before checking the result.
 */
package com.brisatix.smart.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.model.bo.goods.GoodsSettleBO;
import com.brisatix.smart.order.ui.goodsOrder.fragment.GoodsOrderFragment;
import com.brisatix.smart.order.ui.packageInfo.PackageDetailActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.LooperMode;

import app.notify.SignedInStart;
import server.BackendServerRunner;
import store.ShopGoodRedeemStore;

/**
 * A set meal from the order screen: its page lists the stand-in's must-have goods and its choice
 * group, refuses to add it before a choice is made, and adds it to the cart with the choice.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartOrderPackageTest {

    private MqttService mqtt;

    @Test
    public void setMealNeedsItsChoiceBeforeGoingToTheCart() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        GoodsOrderFragment order = SmartOrderTest.orderFragment(SmartOrderTest.openOrderScreen());
        SmartOrderTest.tapGoods(order, "午市套餐");
        // Building from the started intent hands the page the extras the order screen put in it
        // for this meal.
        PackageDetailActivity meal = Robolectric.buildActivity(PackageDetailActivity.class,
                SmartOrderTest.started(PackageDetailActivity.class)).setup().get();
        // Without this idle, work the page posts during setup has not run yet, and the name check
        // could read an unfilled view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("午市套餐", ((TextView) meal.findViewById(R.id.tv_package_name)).getText().toString());

        // Clicked before any option is picked, so the page refuses and shows its toast;
        // latestToast idles the looper before reading it.
        meal.findViewById(R.id.tv_add_shop).performClick();
        assertEquals("请先选择饮品任选一商品", SmartOrderTest.latestToast());

        RecyclerView options = meal.findViewById(R.id.option_unselect_recycleview);
        View lemonTea = null;
        // Only rows currently laid out are scanned; if 柠檬茶 is not attached, lemonTea stays null
        // and the click below throws NullPointerException.
        for (int i = 0; i < options.getChildCount(); i++) {
            if ("柠檬茶".equals(((TextView) options.getChildAt(i).findViewById(R.id.tv_goods_name)).getText().toString())) {
                lemonTea = options.getChildAt(i);
            }
        }
        lemonTea.findViewById(R.id.ll_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        meal.findViewById(R.id.tv_add_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Index 0 holds only if the singleton store's cart was empty before this test.
        GoodsSettleBO inCart = ShopGoodRedeemStore.getInstance().getGoodsList().get(0);
        assertEquals("午市套餐", inCart.getGoods().getItem().getName());
        // One entry, the 柠檬茶 picked for the choice group.
        assertEquals(1, inCart.getExtra().getPackageOptionalMap().size());
        assertEquals("1", ((TextView) order.getView().findViewById(R.id.select_goods_number)).getText().toString());
    }
}
