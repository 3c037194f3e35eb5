package com.brisatix.rennevel.pos.ui.pos;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;

import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.collect.scan.CSBCollectTest;
import com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * POS activation by scan (/page/pos/scan/activate): the device shows its code ("POS:" and its
 * serial) and polls the device host; once a merchant's scan of that code has assigned a store
 * (the stand-in's pre-binds), the confirm page names the store, and confirming activates the
 * device as the store's terminal and opens the result page.
 */
@RunWith(BackendServerRunner.class)
public class PosScanActivateTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theScannedCodeActivatesTheDeviceInTheMerchantsStore() throws Exception {
        TradeStart.signedIn();
        // the POS terminal that is being activated
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("V2");
        ShadowSystemProperties.override("ro.serialno", "SN20261217");
        Router.getInstance().build("/page/pos/scan/activate").navigation(TradeStart.main);
        PosScanActivateActivity scan = TradeStart.next(PosScanActivateActivity.class);
        SignedInStart.await(() -> scan.binding.activateCode.getDrawable() instanceof BitmapDrawable);
        String code = CSBCollectTest.decode(((BitmapDrawable) scan.binding.activateCode.getDrawable()).getBitmap());
        assertEquals("POS:SN20261217", code);

        // a merchant scans the code for the store s2
        Object api = StoreSubSetTest.soundApi();
        ((Map<String, String>) api.getClass().getField("preBinds").get(api)).put(code.substring(4), "s2");
        PosScanActivateConfirmActivity confirm = TradeStart.next(PosScanActivateConfirmActivity.class);
        assertEquals(confirm.preBindInfo.getStore_name(), confirm.binding.posActivateStore.getText().toString());
        assertEquals("s2", confirm.preBindInfo.getStore_id());

        confirm.binding.activateConfirm.performClick();
        TradeStart.next(PosActivateResultActivity.class);
        assertEquals("Ts2", PosMMKV.getTerminalSn());
        assertEquals("s2", PosMMKV.getStoreId());
    }
}
