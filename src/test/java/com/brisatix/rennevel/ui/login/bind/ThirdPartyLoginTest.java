package com.brisatix.rennevel.ui.login.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.login.LoginActivity;
import com.brisatix.rennevel.ui.login.LoginFragment;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeFragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * WeChat login through the third party's SDK stand-in: before the owner binds WeChat the login
 * screen tells that it is bound to no account; the owner binds it from the SMS-code page
 * (/page/auth_code from "BindThirdParty"), and then WeChat logs the owner in, until the owner
 * unbinds it the same way.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ThirdPartyLoginTest {

    private MqttService mqtt;

    @Test
    public void weChatLogsInOnceBound() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        assertFalse(weChatLogin());

        confirmBySms(main, "BindThirdParty");
        assertTrue(weChatLogin());

        confirmBySms(main, "UnbindThirdParty");
        assertFalse(weChatLogin());
    }

    /** The SMS-code page of the owner's WeChat binding (/page/auth_code from "BindThirdParty" or "UnbindThirdParty"): done, it closes. */
    private static void confirmBySms(MainActivity main, String from) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("phone", "13800000001");
        bundle.putInt("thirdPartyType", 1);
        Router.getInstance().build("/page/auth_code").withBundle(bundle).navigate(main);
        AuthCodeActivity auth = Screens.started(AuthCodeActivity.class);
        AuthCodeFragment codeScreen = (AuthCodeFragment) auth.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        String earlier = Screens.smsCode("13800000001");
        codeScreen.binding.tvSendSms.performClick();
        SignedInStart.await(() -> Screens.smsCode("13800000001") != null && !Screens.smsCode("13800000001").equals(earlier));
        codeScreen.binding.gpvManagerPasswordPwd.setText(Screens.smsCode("13800000001"));
        SignedInStart.await(auth::isFinishing);
    }

    /** Taps WeChat on a new login screen: true when the home screen opens, false when it tells that WeChat is bound to no account. */
    private static boolean weChatLogin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the earlier steps opened
        }
        Dialog before = ShadowDialog.getLatestDialog();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment screen = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        screen.llWechatLogin.performClick();
        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null || (ShadowDialog.getLatestDialog() != before
                && Screens.containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的微信未绑定过示例应用")));
        if (shadowOf(app).peekNextStartedActivity() == null) {
            return false;
        }
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return true;
    }
}
