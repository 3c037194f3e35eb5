package app.notify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brisatix.pushservice.pushsdk.service.BrisatixMqttService;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetTest;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;

import app.image.gif.DeviceUtils;
import app.usecase.LogoutUseCase;
import server.BackendServerRunner;

/**
 * A logout push (DEVICE_LOGOUT_PUSH_EVENT) for the signed-in session on this device ends the
 * session with the logout dialog and unbinds the device's push client id; the same session's
 * logout for another device is ignored, as PushMessageHandler says.
 */
@RunWith(BackendServerRunner.class)
public class PushLogoutTest {

    @Test
    public void aLogoutPushForThisDevicesSessionShowsTheLogoutDialog() throws Exception {
        MqttService paho = SignedInStart.bind(MqttService.class);
        BrisatixMqttService push = SignedInStart.bind(BrisatixMqttService.class);
        SignedInStart.openMain();
        SignedInStart.await(() -> PushManager.getPushManager() != null);
        Object standIn = StoreSubSetTest.soundApi();
        Map<?, ?> bound = (Map<?, ?>) standIn.getClass().getField("pushTargets").get(standIn);
        SignedInStart.await(() -> bound.containsKey("u1"));
        String token = UserSessionCache.getInstance().getToken();

        PushMessageHandler.handlePushMessage(RuntimeEnvironment.getApplication(),
                PushMessageHandlerTest.messageId(System.currentTimeMillis()), logout("other-device", token), 0);
        SignedInStart.idleFor(500);
        assertNull(LogoutUseCase.logoutDeviceDialog);
        assertTrue(UserSessionCache.getInstance().isLoggedIn());

        PushMessageHandler.handlePushMessage(RuntimeEnvironment.getApplication(),
                PushMessageHandlerTest.messageId(System.currentTimeMillis() + 1), logout(DeviceUtils.getDeviceId2(), token), 0);
        SignedInStart.await(() -> LogoutUseCase.logoutDeviceDialog != null && LogoutUseCase.logoutDeviceDialog.isShowing());
        assertFalse(UserSessionCache.getInstance().isLoggedIn());
        // the device's push client id is unbound from the owner that it was bound to at the start
        SignedInStart.await(() -> ((Set<?>) bound.get("u1")).isEmpty());
        assertFalse(Screens.toastShown("接口不存在"));
    }

    private static String logout(String device, String token) {
        return "{\"audio\":{\"events\":[\"DEVICE_LOGOUT_PUSH_EVENT\"]},"
                + "\"params\":{\"device_fingerprint\":\"" + device + "\",\"is_popup_sign\":\"" + token + "\"}}";
    }
}
