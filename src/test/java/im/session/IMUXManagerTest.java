package im.session;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.brisatix.service.data.model.UserData;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.imservice.manager.IMServiceManager;
import config.ConfigManager;
import host.HostApplication;
import server.MqttBroker;
import server.MqttBrokerRunner;

/**
 * Pending: IMUXManager does not compile yet (ChatRoomActivity needs ChatRoomFragment and the
 * chat screen's classes, SelectTextManager among them).
 * The IM start as MainActivity.init runs it: IMUXManager.init for the logged-in user connects
 * the IM client's MQTT to the broker named by rennevel.mqtt (mosquitto on localhost).
 */
@RunWith(MqttBrokerRunner.class)
@Config(application = HostApplication.class)
public class IMUXManagerTest {

    @Test
    public void initConnectsTheUsersMqttToTheBroker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent()));
        MqttBroker.start();
        UserData user = new UserData().setUserId("u42").setMerchantId("m1");
        ConfigManager.getInstance().saveUserData(user);
        ConfigManager.getInstance().saveToken("token-42");

        IMUXManager.getInstance().init(app);
        for (int i = 0; i < 250 && !IMServiceManager.getInstance().getMqttService().isConnected(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(IMServiceManager.getInstance().getMqttService().isConnected());
        IMUXManager.getInstance().release();
    }
}
