package com.brisatix.rennevel.pos.ui.pos;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * POS activation by code (/page/pos/activate), against the device host that the setting points
 * at the stand-in: a wrong code is refused with the stand-in's message; the store's code activates
 * the device as the store's terminal and opens the result page.
 */
@RunWith(BackendServerRunner.class)
public class PosActivateTest {

    @Test
    @SuppressWarnings("unchecked")
    public void codeActivatesTheDeviceAndAWrongOneIsRefused() throws Exception {
        Object api = StoreSubSetTest.soundApi();
        ((Map<String, String>) api.getClass().getField("activationCodes").get(api)).put("20261216", "s2");
        PosActivateActivity activate = TradeStart.open(PosActivateActivity.class, "/page/pos/activate");
        // the POS terminal that is being activated
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("V2");
        ShadowSystemProperties.override("ro.serialno", "SN20261216");
        EditText code = activate.findViewById(R.id.input_activation_code);

        code.setText("11112222");
        SignedInStart.tap(activate.findViewById(R.id.activate_confirm));
        SignedInStart.await(() -> "激活码无效，请核对后重新输入".equals(latestToast()));

        code.setText(" 20261216 ");
        SignedInStart.tap(activate.findViewById(R.id.activate_confirm));
        TradeStart.next(PosActivateResultActivity.class);
        assertEquals("Ts2", PosMMKV.getTerminalSn());
        assertEquals("s2", PosMMKV.getStoreId());
    }

    /** The text of the program's latest toast (ToastManager shows its own text view). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String t = text(((ViewGroup) view).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
