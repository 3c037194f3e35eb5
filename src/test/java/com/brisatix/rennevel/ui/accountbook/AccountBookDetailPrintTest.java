package com.brisatix.rennevel.ui.accountbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import app.image.gif.DeviceUtils;
import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A payment's detail (/page/newaccountbook/detail), opened by its row in the account book, on an
 * MTK6580 POS terminal: a failing page shows its tip and retry within the page, and the retry
 * hides them again; once its page has loaded, the detail offers the print button; the payment
 * of 99.00, 30.00 of it refunded, shows its amount, channel, time and store, offers both receipts, and the refund receipt goes to the POS print
 * service (its broadcast) with the stand-in's figures.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountBookDetailPrintTest {

    /** The device is an MTK6580 POS: the flag that the program reads once from Build.HARDWARE. */
    public static void onMtk6580() throws Exception {
        ShadowBuild.setHardware("mt6580");
        Field flag = DeviceUtils.class.getField("isMtk6580Device");
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putBoolean(unsafe.staticFieldBase(flag), unsafe.staticFieldOffset(flag), true);
    }

    public static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text, as a finger does: the nearest view that takes clicks. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    public static void tap(View root, String label) {
        layout(root);
        View view = text(root, label);
        assertNotNull(label, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void printsTheRefundReceiptOfARefundedPayment() throws Exception {
        onMtk6580();
        String paymentId = TradeStart.addPayment("s1", 9900, "alipay");
        // 30.00 of it refunded on the stand-in's store
        for (Object t : (List<?>) TradeStart.field(TradeStart.store(), "transactions")) {
            if (paymentId.equals(TradeStart.field(t, "id"))) {
                t.getClass().getField("refunded").setLong(t, 3000);
            }
        }
        AccountBookActivity book = TradeStart.open(AccountBookActivity.class, "/page/newaccountbook");
        View list = book.getWindow().getDecorView();
        TradeStart.awaitTexts(list, "99.00");
        tap(list, "99.00");
        AccountBookDetailActivity detail = TradeStart.next(AccountBookDetailActivity.class);
        assertEquals(paymentId, detail.transaction.getOrderSn());
        WebView webView = detail.getFragment().getWebView();
        // the web view's page: the payment's amount, channel, time and store from the stand-in's store
        SignedInStart.await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String page;
        try (java.io.InputStream in = new java.net.URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        for (String shown : new String[]{"99.00", "支付宝", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "Demo Noodle House (Main St)"}) {
            assertTrue(page, page.contains(shown));
        }
        // the page fails as the web view reports a connection error: its tip and retry show within the page, the web area hidden
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", shadowOf(webView).getLastLoadedUrl());
        ViewGroup errorPage = detail.getFragment().containerRootLayout;
        TextView tip = (TextView) errorPage.findViewById(com.brisatix.rennevel.R.id.tv_error_page_tip);
        TextView retry = text(errorPage, detail.getString(com.brisatix.rennevel.R.string.status_page_reload));
        SignedInStart.await(() -> tip.isShown() && tip.getHeight() > 0);
        View toolbar = detail.getFragment().getView().findViewById(com.brisatix.rennevel.R.id.inc_toolbar);
        int[] at = new int[2];
        toolbar.getLocationOnScreen(at);
        int belowToolbar = at[1] + toolbar.getHeight();
        for (TextView shown : new TextView[]{tip, retry}) {
            shown.getLocationOnScreen(at);
            assertTrue(shown.getText() + " " + shown.getHeight() + " px at " + at[1], shown.isShown() && shown.getHeight() > 0
                    && at[1] >= belowToolbar && at[1] + shown.getHeight() <= detail.getResources().getDisplayMetrics().heightPixels);
        }
        assertEquals(detail.getString(com.brisatix.rennevel.R.string.status_error_page_tip), tip.getText().toString());
        assertTrue(!detail.getFragment().getBaseContent().isShown());
        // the retry hides the tip and the button and shows the web area again
        retry.performClick();
        SignedInStart.await(() -> detail.getFragment().getBaseContent().isShown());
        assertTrue(!tip.isShown() && !retry.isShown());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, detail.transaction.getDetailUrl());
        ViewGroup content = detail.getFragment().getBaseContent();
        SignedInStart.await(() -> text(content, detail.getString(com.brisatix.rennevel.R.string.print_result)) != null);
        // the web area takes the page right under the toolbar, as the visible activity lays it out
        assertTrue(content.getHeight() + " px at " + content.getTop(), toolbar.isShown() && content.getHeight() > 0 && content.getTop() == toolbar.getBottom());
        text(content, detail.getString(com.brisatix.rennevel.R.string.print_result)).performClick();

        Dialog menu = ShadowDialog.getLatestDialog();
        View menuRoot = menu.getWindow().getDecorView();
        layout(menuRoot);
        assertNotNull(text(menuRoot, "打印消费凭证"));
        tap(menuRoot, "打印退款凭证");

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent print = sent.get(sent.size() - 1);
        assertEquals("com.brisatix.rennevel.printorder", print.getAction());
        assertEquals("1", print.getStringExtra("is_refund"));
        assertEquals(paymentId, print.getStringExtra("sn"));
        assertEquals("99.00", print.getStringExtra("total"));
        assertEquals("-30.00", print.getStringExtra("refund"));
        assertEquals("支付宝退款", print.getStringExtra("order_type"));
    }
}
