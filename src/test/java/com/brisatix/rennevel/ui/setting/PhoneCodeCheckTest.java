/*
 * Checks that an SMS code the server refuses neither moves the auth-code page on nor opens
 * anything. The test opens the page by its route for a phone change. It then swaps the
 * repository's AuthCodeService for a proxy that answers false and calls the presenter's check
 * directly. Finally it waits for either the refusal toast or a started activity. Waiting on both
 * outcomes lets the test end either way, and the assertion afterwards tells them apart.
 */
package com.brisatix.rennevel.ui.setting;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.brisatix.rennevel.ui.merchant.Screens;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeActivity;
import com.brisatix.rennevel.ui.setting.password.authcode.AuthCodeFragment;
import com.brisatix.rennevel.ui.setting.password.authcode.domain.AuthCodeService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Proxy;

import app.auth2.AuthCodeRepository;
import app.notify.SignedInStart;
import io.reactivex.Observable;
import router.Router;
import server.BackendServerRunner;

/**
 * The SMS-code page's check of a phone's code (AuthCodePresenter.verifyAuthCode): a code that the
 * server refuses, answering the check with a false result, shows the refusal and opens no next step.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneCodeCheckTest {

    private MqttService mqtt;

    @Test
    public void aRefusedCodeOpensNoNextStep() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        // The from and phone extras choose the change-phone flow for this number. The same number
        // is passed to the check below.
        Router.getInstance().build("/page/auth_code").withString("from", "ChangePhone")
                .withString("phone", "13900001234").navigation(main);
        AuthCodeActivity auth = Screens.started(AuthCodeActivity.class);
        AuthCodeFragment screen = (AuthCodeFragment) auth.getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // the server's answer to the code's check: false
        AuthCodeRepository.getInstance().authCodeService = (AuthCodeService) Proxy.newProxyInstance(
                AuthCodeService.class.getClassLoader(), new Class<?>[]{AuthCodeService.class},
                (proxy, method, args) -> Observable.just(new BooleanResponse(false)));
        // The proxy is installed before this call, so the check goes through it. Its handler
        // ignores method and args and returns a single BooleanResponse(false) for any call.
        screen.getPresenter().verifyAuthCode("13900001234", "000000");

        // Stops waiting as soon as the toast shows or an activity starts, so a wrongly opened next
        // step does not leave the test waiting.
        SignedInStart.await(() -> Screens.toastShown("验证码错误") || shadowOf(app).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the queue as it is. Null here means no activity start is
        // queued.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
