package com.brisatix.rennevel.widget.x5.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brisatix.coupon.CouponActivity;
import com.brisatix.coupon.CouponFragment;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.widget.x5.X5RenneVelWebLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * A web page asks for the coupon panel (coupon.sShowCoupon, through CouponManager.getInstance()
 * and the requester that the start registers): empty parameters are refused with the manager's
 * message; for an order of 35.00 the panel opens on the stand-in's page, which lists the two
 * coupons usable for it (from 10.00 and 30.00 up) and not the one from 100.00 up.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CouponModuleTest {

    @Test
    public void pageShowsTheUsableCoupons() throws Exception {
        X5RenneVelWebLoader page = WebPageStart.open();
        WebView webView = page.getFragment().getWebView();
        WebPageStart.prompt(webView, "BrisatixJSBridge://bridge:3041/sShowCoupon?{}");
        SignedInStart.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("params不能为空"));

        WebPageStart.prompt(webView, "BrisatixJSBridge://bridge:3042/sShowCoupon?{\"amount\":3500}");
        CouponActivity panel = TradeStart.next(CouponActivity.class);
        // the page's callback hears that the panel shows
        SignedInStart.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("(3042, "));
        CouponFragment fragment = (CouponFragment) panel.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> shadowOf(fragment.webView).getLastLoadedUrl() != null);
        String coupons;
        try (InputStream in = new URL(shadowOf(fragment.webView).getLastLoadedUrl()).openStream()) {
            coupons = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(coupons.contains("满10减2"));
        assertTrue(coupons.contains("满30减5"));
        assertFalse(coupons.contains("满100减20"));
    }
}
