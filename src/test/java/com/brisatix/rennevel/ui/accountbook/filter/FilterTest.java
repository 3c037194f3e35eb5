package com.brisatix.rennevel.ui.accountbook.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.AccountBookDetailPrintTest;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.accountbook.filter.result.ResultActivity;
import com.brisatix.rennevel.ui.accountbook.filter.result.ResultFragment;
import com.brisatix.rennevel.ui.store.StoreActivity;
import com.brisatix.rennevel.ui.store.StoreFragment;
import com.weltanix.ui.widget.SUITag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The account book's filter (/page/newaccountbook/filter) of the signed-in owner: a start picked
 * after the end is refused with the page's tip; today, the pay way WeChat checked, the result page
 * (/page/accountbook/filter/result) shows the stand-in's two WeChat payments of the day
 * (12.50 + 46.00 = 58.50), not the Alipay one; cash, which none used, shows the result's empty text;
 * the main store's tag shows its two payments, and picking the harbour store from the result's title
 * (marked ▾ as a choice),
 * confirmed, drops the tag's store and shows the harbour's payment.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FilterTest {

    public static SUITag tag(View view, String text) {
        if (view instanceof SUITag && text.equals(((SUITag) view).getTextView().getText().toString())) {
            return (SUITag) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SUITag found = tag(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void wechatFilterShowsTheWechatPayments() throws Exception {
        FilterActivity screen = TradeStart.open(FilterActivity.class, "/page/newaccountbook/filter");
        View root = screen.getWindow().getDecorView();
        SignedInStart.await(() -> tag(root, "微信") != null);
        FilterFragment filter = (FilterFragment) screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // what the time picker hands in: a start after the shown end, refused with the page's tip
        String end = filter.mainItemAdapter.getSelectedFilters().get("tradeTime").get("endTime");
        filter.mainItemAdapter.putTradeTimeValue("startTime", (Integer.parseInt(end.substring(0, 4)) + 1) + end.substring(4, 16));
        SignedInStart.await(() -> ShadowToast.getLatestToast() != null
                && TradeStart.showsAll(ShadowToast.getLatestToast().getView(), "开始时间不能晚于结束时间"));
        assertTrue(filter.mainItemAdapter.getSelectedFilters().get("tradeTime").get("startTime").compareTo(end) <= 0);

        SUITag wechat = tag(root, "微信");
        long now = SystemClock.uptimeMillis();
        wechat.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(wechat.isChecked());
        filter.tvEnter.container.performClick();

        ResultActivity result = TradeStart.next(ResultActivity.class);
        ResultFragment page = (ResultFragment) result.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> "58.50".equals(page.tvTradeMoney.getText().toString()));
        assertEquals("2", page.tvTradeNum.getText().toString());

        // filtered again from the result: cash instead, which no payment of the day used, shows the empty text
        SignedInStart.tap(page.llFilter);
        FilterActivity again = TradeStart.next(FilterActivity.class);
        View root2 = again.getWindow().getDecorView();
        SignedInStart.await(() -> tag(root2, "现金") != null);
        assertTrue(tag(root2, "微信").isChecked());
        SignedInStart.tap(tag(root2, "微信"));
        SignedInStart.tap(tag(root2, "现金"));
        SignedInStart.tap(((FilterFragment) again.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).tvEnter.container);
        ResultFragment none = (ResultFragment) TradeStart.next(ResultActivity.class).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> none.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.account_book_filter_empty), ((TextView) none.emptyView).getText().toString());
        assertEquals("0", none.tvTradeNum.getText().toString());

        // no pay way, the main store's tag: its payments (12.50 + 88.00); its title then picks the harbour
        // store, which asks before it drops the tag's store, and shows the harbour's one payment
        SignedInStart.tap(none.llFilter);
        FilterActivity stores = TradeStart.next(FilterActivity.class);
        View root3 = stores.getWindow().getDecorView();
        SignedInStart.await(() -> tag(root3, "Demo Noodle House (Main St)") != null);
        SignedInStart.tap(tag(root3, "现金"));
        SignedInStart.tap(tag(root3, "Demo Noodle House (Main St)"));
        SignedInStart.tap(((FilterFragment) stores.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).tvEnter.container);
        ResultActivity main = TradeStart.next(ResultActivity.class);
        ResultFragment mainStore = (ResultFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> "100.50".equals(mainStore.tvTradeMoney.getText().toString()));
        assertEquals("2", mainStore.tvTradeNum.getText().toString());
        // the title opens a choice, so its mark shows the down glyph beside it
        assertEquals(View.VISIBLE, mainStore.navBar.selectIcon.getVisibility());
        assertEquals("▾", mainStore.navBar.selectIcon.getText().toString());
        assertTrue(mainStore.navBar.selectIcon.getWidth() > 0);
        SignedInStart.tap(mainStore.navBar.mainTitleLayout);
        StoreActivity picker = TradeStart.next(StoreActivity.class);
        StoreFragment choice = (StoreFragment) picker.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> choice.rvStores.getAdapter() != null && choice.rvStores.getAdapter().getItemCount() >= 2);
        AccountBookDetailPrintTest.tap(choice.rvStores, "Demo Noodle House (Harbour)");
        SignedInStart.await(() -> TradeStart.showsAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "切换门店后，之前门店下的人员、收款终端等筛选条件将失效，是否确认切换？"));
        View question = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(picker.isFinishing());
        SignedInStart.tap(AccountBookDetailPrintTest.text(question, "确认"));
        SignedInStart.await(picker::isFinishing);
        SignedInStart.await(() -> "46.00".equals(mainStore.tvTradeMoney.getText().toString()));
        assertEquals("1", mainStore.tvTradeNum.getText().toString());
    }
}
