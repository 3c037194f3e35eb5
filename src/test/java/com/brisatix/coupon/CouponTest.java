package com.brisatix.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The coupon panel (CouponManager.getInstance(), the requester that the start registers): for an
 * order of 35.00 the stand-in's page lists the two coupons usable for it (from 10.00 and 30.00
 * up) and not the one from 100.00 up; empty parameters are refused with the manager's message.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CouponTest {

    @Test
    public void panelShowsTheUsableCoupons() throws Exception {
        MainActivity main = TradeStart.signedIn();
        List<String> events = new ArrayList<>();
        CouponListener<Object> listener = new CouponListener<Object>() {
            @Override
            public void onCouponShow() {
                events.add("show");
            }

            @Override
            public void onCouponClose(Object params) {
                events.add("close");
            }

            @Override
            public void onCouponSelect(Object selectedCoupon) {
                events.add("select");
            }

            @Override
            public void onCouponError(String errorMessage) {
                events.add(errorMessage);
            }
        };
        CouponManager.getInstance().show(main, new HashMap<>(), listener);
        assertEquals("params不能为空", events.get(0));

        Map<String, Object> params = new HashMap<>();
        params.put("amount", 3500);
        CouponManager.getInstance().show(main, params, listener);
        CouponActivity panel = TradeStart.next(CouponActivity.class);
        assertEquals("show", events.get(1));
        CouponFragment fragment = (CouponFragment) panel.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        SignedInStart.await(() -> shadowOf(fragment.webView).getLastLoadedUrl() != null);
        String url = shadowOf(fragment.webView).getLastLoadedUrl();
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page.contains("满10减2"));
        assertTrue(page.contains("满30减5"));
        assertFalse(page.contains("满100减20"));
    }
}
