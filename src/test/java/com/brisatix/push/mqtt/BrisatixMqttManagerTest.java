package com.brisatix.push.mqtt;

import static app.notify.SignedInStart.await;
import static app.notify.SignedInStart.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Base64;

import com.brisatix.posService.PosPrintServiceStandIn;
import com.brisatix.rennevel.audio.AudioManager;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.pos.controller.BrisaTixPosLocalService;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config4.EnvConfig;
import app.notify.SignedInStart;
import dq.ConvertUtils;
import kotlin.Unit;
import pos.printservice.PosServiceAgent;
import server.MqttBrokerRunner;

/**
 * A payment on an activated POS terminal (a SUNMI V2 whose serial and MQTT password the activation
 * stored): the program's MainActivity connects the printer channel (PrinterMqtt) to the broker
 * (mosquitto on localhost) on the device's down topic; the connect starts the POS service by its
 * route, which binds the terminal's print service. The payment message that the server publishes
 * there is spoken (its amount queued to the player) and its ESC bill printed once, and the print
 * result goes back on the up topic; the same order again is neither spoken nor printed.
 */
@RunWith(MqttBrokerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrisatixMqttManagerTest {

    @Test
    public void paymentOnTheTerminalIsSpokenAndPrintedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PosMMKV.setDeviceSn("SN0001");
        PosMMKV.setPassword("secret");
        PosPrintServiceStandIn terminal = new PosPrintServiceStandIn();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setPackage(BrisaTixPosLocalService.POS_PACKAGE).setAction(BrisaTixPosLocalService.POS_ACTION),
                new ComponentName(BrisaTixPosLocalService.POS_PACKAGE, "PrintService"), terminal);
        MqttService paho = SignedInStart.bind(MqttService.class);
        final List<String> played = new CopyOnWriteArrayList<>();
        AudioManager.Companion.getInstance().addPlayCompleteListener(id -> {
            played.add(id);
            return Unit.INSTANCE;
        });
        // The terminal's own start is not reached under Robolectric: its login first asks the device
        // API (https) whether it is bound, which the stand-in server does not serve, and its account
        // book tab looks its nav bar up in the activity before ViewPager2 attaches the page. So the
        // owner signs in and MainActivity is created as on a phone; the device reads as the terminal
        // from then on, when MainPresenter connects (5 s later, after the agreement check).
        Robolectric.buildActivity(MainActivity.class, SignedInStart.signIn()).setup();
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("V2");
        ShadowSystemProperties.override("ro.serialno", "SN0001");

        // the connect's route starts the local POS service (Android creates it), which binds the terminal
        await(() -> startedService(app) != null);
        Robolectric.buildService(BrisaTixPosLocalService.class, startedService(app)).create().startCommand(0, 1);
        await(() -> "00".equals(PosServiceAgent.getInstance().getPrinterStatus()));

        final List<String> up = new CopyOnWriteArrayList<>();
        MqttClient server = new MqttClient(EnvConfig.mqttServer, "server-1", new MemoryPersistence());
        server.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
            }

            public void messageArrived(String topic, MqttMessage message) {
                up.add(new String(message.getPayload()));
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        server.connect();
        server.subscribe("/printer/up/SN0001");
        byte[] bill = "\u001b@订单号: 7895000011112222\n合计: 13.50\n".getBytes("GB2312");
        String payment = "{\"version\":\"1.0.0\",\"context\":{\"task\":{\"data\":\"" + Base64.encodeToString(bill, Base64.NO_WRAP)
                + "\",\"copy\":1,\"order_id\":\"7895000011112222\"},\"command\":{\"play_tts\":\"收款#13.50#1#1350\"}}}";
        // the terminal subscribes to its down topic once connected; publish until it is there
        for (int i = 0; i < 60 && terminal.printed.isEmpty(); i++) {
            server.publish("/printer/down/SN0001", new MqttMessage(payment.getBytes("UTF-8")));
            idleFor(250);
        }
        await(() -> played.size() == 1 && !up.isEmpty());
        server.publish("/printer/down/SN0001", new MqttMessage(payment.getBytes("UTF-8")));
        idleFor(3000);
        server.disconnect();
        server.close();

        assertEquals(1, terminal.printed.size());
        assertEquals(ConvertUtils.bytesToHex(bill), terminal.printed.get(0).data);
        assertEquals(1, played.size());
        assertTrue(up.get(0), up.get(0).contains("7895000011112222") && up.get(0).contains("\"00\""));
        paho.stopSelf();
    }

    private static Intent startedService(Application app) {
        for (Intent intent; (intent = shadowOf(app).peekNextStartedService()) != null; ) {
            if (intent.getComponent() != null
                    && BrisaTixPosLocalService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            shadowOf(app).getNextStartedService();
        }
        return null;
    }
}
