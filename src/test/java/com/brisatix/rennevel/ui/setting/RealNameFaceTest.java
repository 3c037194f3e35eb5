/*
 * Marks a cellphone as real-name verified in the test backend by reflection, then opens the
 * auth-code page for the manager-password flow with that number. It checks that the toolbar's
 * right action offers face recognition as its first item. The marking runs before the page opens.
 * The test waits for faceAvailable before it taps.
 */
package com.brisatix.rennevel.ui.setting;

import static org.junit.Assert.assertEquals;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * Real-name verification: for a cellphone that the stand-in knows as real-name verified, the
 * SMS-code page of the manager password offers face recognition besides the code. (The face page
 * itself, a local Weex bundle, is not in the first commit.)
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RealNameFaceTest {

    private MqttService mqtt;

    /**
     * Reaches the backend's state through the system class loader and reflection. It reads
     * BackendServerRunner's server field, walks its areas list, and puts status 1 for the
     * cellphone into the realNameStatus map of each area whose simple class name is MerchantApi.
     * The cast to that map is unchecked, hence the suppressed warning. A missing class or field
     * throws ReflectiveOperationException and fails the test.
     */
    @SuppressWarnings("unchecked")
    private static void realNameVerified(String cellphone) throws ReflectiveOperationException {
        // get(null) reads server as a static field.
        Object server = ClassLoader.getSystemClassLoader().loadClass("server.BackendServerRunner").getField("server").get(null);
        for (Object area : (List<?>) server.getClass().getField("areas").get(server)) {
            // Areas are matched by simple class name, so every matching area gets the entry, not
            // just the first.
            if (area.getClass().getSimpleName().equals("MerchantApi")) {
                ((Map<String, Integer>) area.getClass().getField("realNameStatus").get(area)).put(cellphone, 1);
            }
        }
    }

    @Test
    public void aVerifiedOwnerIsOfferedFaceRecognition() throws Exception {
        realNameVerified("13800000001");
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Router.getInstance().build("/page/auth_code").withString("from", "ManagerPassword")
                .withString("phone", "13800000001").navigation(main);
        AuthCodeActivity auth = Screens.started(AuthCodeActivity.class);
        AuthCodeFragment screen = (AuthCodeFragment) auth.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The toolbar's right action is tapped only after the fragment reports face recognition as
        // available.
        SignedInStart.await(() -> screen.faceAvailable);

        screen.getToolbar().getTvRight().performClick();
        SignedInStart.idleFor(100);
        // The action sheet's first item is expected to be the face recognition entry.
        assertEquals("智能人脸识别", screen.actionSheet.items.get(0));
    }
}
