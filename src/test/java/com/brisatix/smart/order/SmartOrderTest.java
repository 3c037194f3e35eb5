package com.brisatix.smart.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.smart.order.model.dto.category.CategoryDTO;
import com.brisatix.smart.order.ui.MainActivity;
import com.brisatix.smart.order.ui.cash.CashPaymentActivity;
import com.brisatix.smart.order.ui.cash.PayResultActivity;
import com.brisatix.smart.order.ui.goodsOrder.fragment.GoodsOrderFragment;
import com.brisatix.smart.order.ui.settle.OrderResultActivity;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.LinkageSecondaryAdapter;
import com.kunminx.linkage.bean.BaseGroupedItem;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The smart cashier's order screen, entered by its scheme from the signed-in home screen: the
 * stand-in's goods are listed by category, goods tapped go to the cart with their total, a search
 * lists the matching goods only, and the take-out number typed on the settle page is the paid
 * order's 取餐号; the cashier's h5 scheme opens the web container.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartOrderTest {

    /** Paho's MqttService, kept while bound as Android keeps it. */
    private MqttService mqtt;

    /** The signed-in start, then the scheme wosaifunc://smart/order/prodect through the program's router. */
    static MainActivity openOrderScreen() throws InterruptedException {
        com.brisatix.rennevel.ui.main.MainActivity home = SignedInStart.openMain();
        Router.getInstance().route("wosaifunc://smart/order/prodect").navigate(home, null);
        return Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
    }

    /** The intent of the next activity of this class that the program starts. */
    static Intent started(Class<?> activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] opened = new Intent[1];
        SignedInStart.await(() -> {
            Intent next;
            while (opened[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                if (activity.getName().equals(next.getComponent().getClassName())) {
                    opened[0] = next;
                }
            }
            return opened[0] != null;
        });
        return opened[0];
    }

    /** The text of the program's latest toast (ToastManager shows its own text view). */
    static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    static GoodsOrderFragment orderFragment(MainActivity activity) throws InterruptedException {
        GoodsOrderFragment fragment = (GoodsOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.smart_root_layout);
        LinkageRecyclerView<CategoryDTO.ItemInfo> linkage = fragment.getView().findViewById(R.id.linkage);
        SignedInStart.await(() -> position(linkage, "扬州炒饭") >= 0);
        return fragment;
    }

    static int position(LinkageRecyclerView<CategoryDTO.ItemInfo> linkage, String name) {
        LinkageSecondaryAdapter<CategoryDTO.ItemInfo> adapter = linkage.getSecondaryAdapter();
        List<BaseGroupedItem<CategoryDTO.ItemInfo>> items = adapter == null ? null : adapter.getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            BaseGroupedItem<CategoryDTO.ItemInfo> item = items.get(i);
            if (!item.isHeader && item.info != null && item.info.getGoodsData() != null
                    && name.equals(item.info.getGoodsData().getGoods().getItem().getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the goods' card in the list, as the list binds it. */
    static void tapGoods(GoodsOrderFragment fragment, String name) throws InterruptedException {
        LinkageRecyclerView<CategoryDTO.ItemInfo> linkage = fragment.getView().findViewById(R.id.linkage);
        LinkageSecondaryAdapter<CategoryDTO.ItemInfo> adapter = linkage.getSecondaryAdapter();
        int position = position(linkage, name);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(linkage, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        // the screen drops a second tap within 500 ms
        SignedInStart.idleFor(600);
        holder.itemView.findViewById(R.id.iv_goods_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsAddedToTheCartAreTotalledAndSearchFindsOnlyMatches() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity activity = openOrderScreen();
        GoodsOrderFragment fragment = orderFragment(activity);
        View root = fragment.getView();
        // settling an empty cart is refused with the screen's message
        root.findViewById(R.id.commit_bt).performClick();
        assertEquals(activity.getString(R.string.order_car_no_empty), latestToast());

        tapGoods(fragment, "牛肉面");
        tapGoods(fragment, "扬州炒饭");
        TextView total = root.findViewById(R.id.all_price);
        // 26.00 + 22.00, below the store's price break (50): no discount
        SignedInStart.await(() -> "¥48".equals(total.getText().toString()));
        assertEquals("2", ((TextView) root.findViewById(R.id.select_goods_number)).getText().toString());
        // the cart bar, at the screen's foot, shows the chosen goods above it
        SignedInStart.idleFor(600);
        SignedInStart.tap(root.findViewById(R.id.shopping_cart_info_layout));
        PopupWindow cart = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView chosen = cart.getContentView().findViewById(R.id.rlv_goods_info);
        assertEquals(2, chosen.getAdapter().getItemCount());
        assertTrue(chosen.getHeight() > 0);
        // + on a row adds one more: the row's count and the sum follow, now past the price break (5 off)
        SignedInStart.tap(chosen.getChildAt(0).findViewById(R.id.iv_add));
        SignedInStart.await(() -> "¥65".equals(total.getText().toString()));
        SignedInStart.await(() -> "2".equals(text(chosen.getChildAt(0).findViewById(R.id.tv_goods_count))));
        // each row is one line: the second row's name is seen whole inside the list
        TextView second = chosen.getChildAt(1).findViewById(R.id.tv_goods_name);
        Rect seen = new Rect();
        assertTrue(second.length() > 0 && second.getGlobalVisibleRect(seen) && seen.height() == second.getHeight());
        cart.dismiss();

        // a finger on the search bar opens the search, its field taking the keys typed (咖啡 has no keys: one key event carries it)
        SignedInStart.tap(root.findViewById(R.id.search_et_shadow));
        RecyclerView results = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.search_goods_rv);
        TextView search = root.findViewById(R.id.search_et);
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "咖啡", KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
        SignedInStart.await(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        // the goods found show as a row, and a tap on it adds them to the cart
        SignedInStart.await(() -> results.getChildCount() == 1);
        assertEquals("美式咖啡", text(results.getChildAt(0).findViewById(R.id.goods_name)));
        SignedInStart.idleFor(600);
        SignedInStart.tap(results.getChildAt(0));
        assertEquals("3", ((TextView) root.findViewById(R.id.select_goods_number)).getText().toString());
        search.setText("寿司");
        SignedInStart.await(() -> results.getAdapter().getItemCount() == 0);
        assertTrue(results.getVisibility() == View.VISIBLE);

        // the take-out number typed on the settle page is the paid order's 取餐号 (84.00 to pay, 100.00 given in cash)
        SignedInStart.tap(root.findViewById(R.id.commit_bt));
        OrderResultActivity settle = Robolectric.buildActivity(OrderResultActivity.class, started(OrderResultActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) settle.findViewById(R.id.et_num)).setText("37");
        SmartOrderCashTest.tapChannel(settle, settle.getString(R.string.settle_channel_cash));
        CashPaymentActivity cash = Robolectric.buildActivity(CashPaymentActivity.class, started(CashPaymentActivity.class)).setup().get();
        for (int key : new int[]{'1', '0', '0', -4}) {
            SmartOrderCashTest.key(cash, key);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        PayResultActivity paid = Robolectric.buildActivity(PayResultActivity.class, started(PayResultActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("37", text(paid.findViewById(R.id.tv_take_number)));

        // the smart cashier's h5 scheme opens its page in the web container
        java.util.Map<String, Object> page = new java.util.HashMap<>();
        page.put("url", "https://smart.payapp.example/items");
        Router.getInstance().route("wosaifunc://smart/order/h5").withParams(page).navigate(activity, null);
        Intent web = started(com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader.class);
        assertTrue(web.getStringExtra("url").startsWith("https://smart.payapp.example/items"));
    }
}
