package com.brisatix.smart.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.brisatix.rennevel.ui.collect.scan.CSBCollectScanActivity;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The smart cashier's scan scheme from the signed-in home screen: with its permissions granted and
 * the merchant's own scanning open at the stand-in, the order's store, amount and client sn go to
 * the scan page under the names that the scan page reads.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartOrderScanTest {

    private MqttService mqtt;

    @Test
    public void scanSchemeOpensTheScanPageWithTheOrdersAmount() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        MainActivity home = SignedInStart.openMain();
        Map<String, Object> order = new HashMap<>();
        order.put("storeSn", "S001");
        order.put("totalAmount", "4800");
        order.put("clientSn", "C20261216001");
        Router.getInstance().route("wosaifunc://smart/order/scan").withParams(order).navigate(home, null);

        Intent scan = SmartOrderTest.started(CSBCollectScanActivity.class);
        assertEquals("4800", String.valueOf(scan.getExtras().get("total_amount")));
        assertEquals("S001", String.valueOf(scan.getExtras().get("store_sn")));
        assertEquals("C20261216001", String.valueOf(scan.getExtras().get("client_sn")));
    }
}
