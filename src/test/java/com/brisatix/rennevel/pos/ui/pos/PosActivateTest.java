package com.brisatix.rennevel.pos.ui.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.pos.controller.BrisaTixPosLocalService;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.guide.WelcomeActivity;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.setting.sound.store.subset.StoreSubSetTest;
import com.brisatix.route.RouteInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * POS activation by code (/page/pos/activate) on a POS terminal from the program's start, against
 * the device host that the setting points at the stand-in: confirm waits for a typed code; a wrong
 * code is refused with the stand-in's message; the store's code activates the device as the store's
 * terminal and opens the result page, which leads to the login. Signed in there, home keeps the
 * store that the activation bound and connects the terminal's printer link (MQTT), whose connect
 * starts the local POS service.
 */
@RunWith(BackendServerRunner.class)
public class PosActivateTest {

    @Test
    @SuppressWarnings("unchecked")
    public void codeActivatesTheDeviceAndAWrongOneIsRefused() throws Exception {
        Object api = StoreSubSetTest.soundApi();
        ((Map<String, String>) api.getClass().getField("activationCodes").get(api)).put("20261216", "s2");
        // the POS terminal that is being activated, from the program's start
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("V2");
        ShadowSystemProperties.override("ro.serialno", "SN20261216");
        Application app = RuntimeEnvironment.getApplication();
        MqttService paho = SignedInStart.bind(MqttService.class);
        Robolectric.setupContentProvider(RouteInitProvider.class, "com.brisatix.rennevel.RouteInitProvider");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brisatix.rennevel.firebaseinitprovider");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        SignedInStart.idleFor(100);
        SignedInStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.main_protocol_agree));
        Router.getInstance().build("/page/pos/activate").navigation(TradeStart.next(LoginActivity.class));
        PosActivateActivity activate = TradeStart.next(PosActivateActivity.class);
        EditText code = activate.findViewById(R.id.input_activation_code);
        assertFalse(activate.binding.activateConfirm.isEnabled());

        code.setText("11112222");
        SignedInStart.tap(activate.findViewById(R.id.activate_confirm));
        SignedInStart.await(() -> "激活码无效，请核对后重新输入".equals(latestToast()));

        code.setText(" 20261216 ");
        SignedInStart.tap(activate.findViewById(R.id.activate_confirm));
        PosActivateResultActivity result = TradeStart.next(PosActivateResultActivity.class);
        assertEquals("Ts2", PosMMKV.getTerminalSn());
        assertEquals("s2", PosMMKV.getStoreId());

        // signed in on the activated terminal: home keeps its store and connects its printer link
        SignedInStart.tap(result.binding.complete);
        LoginFragment login = (LoginFragment) TradeStart.next(LoginActivity.class).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        login.wivPhone.getInput().setText("13800000001");
        login.etPassword.setText("owner123");
        SignedInStart.tap(login.btnLogin);
        TradeStart.next(MainActivity.class);
        // the connect's route (pos/service/start) starts the local POS service
        SignedInStart.await(() -> {
            for (Intent i; (i = shadowOf(app).peekNextStartedService()) != null; shadowOf(app).getNextStartedService()) {
                if (i.getComponent() != null && BrisaTixPosLocalService.class.getName().equals(i.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        assertEquals("s2", PosMMKV.getStoreId());
        paho.stopSelf();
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
