/*
 * Seeds the backend store, by reflection, with two merchants and one account per merchant under
 * the same phone and password, then logs in through the UI. It checks that the login routes to the
 * Weex merchant choice page. Because that page can't run, the test replays its calls in order: it
 * fetches the login answer with PwdLoginUseCase, switches the session with ChangeLoginUserUseCase
 * to the Hill Bakery user, using that answer's token, and then routes to the login-flow link with
 * the answer trimmed to that one user. Home must open with that merchant in the session.
 */
package com.brisatix.rennevel.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.rennevel.ui.login.domain.model.ChangeLoginUserRequest;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.PwdLoginRequest;
import com.brisatix.rennevel.ui.login.domain.model.UcDevice;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import amount.AmountFormatter;
import app.login.usecase.ChangeLoginUserUseCase;
import app.login.usecase.PwdLoginUseCase;
import app.notify.SignedInStart;
import router.Router;
import util.json.GsonHelper;
import server.BackendServerRunner;
import app.network.UseCase;
import app.network.UseCaseHandler;

/**
 * A phone that is the boss of two merchants signs in: the login goes to the merchant choice page
 * (wsweex://local/merchant/select in the Weex container; the project lacks its bundle), not home.
 * As that page does with the login's two merchant users, the test switches the session to the
 * second one's user and goes on through wosaifunc://loginflow/next (LoginFlowComponent's flow
 * 91): the home screen opens for the merchant chosen.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MerchantChoiceTest {

    @Test
    public void aBossOfTwoMerchantsGoesOnAsTheOneChosen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Object store = TradeStart.store();
        // The store's methods are looked up by name and argument count; a signature change there
        // fails here with NoSuchMethodException.
        Method merchant = store.getClass().getMethod("addMerchant", String.class, String.class, String.class);
        Method shop = store.getClass().getMethod("addStore", String.class, String.class, String.class, String.class);
        Method account = store.getClass().getMethod("addAccount", String.class, String.class, String.class, String.class,
                String.class, String.class, String.class);
        merchant.invoke(store, "m7", "M0007", "Harbour Tea Shop");
        // The last argument ties each store to its merchant's id.
        shop.invoke(store, "s7", "S0007", "Harbour Tea (Pier)", "m7");
        merchant.invoke(store, "m8", "M0008", "Hill Bakery");
        shop.invoke(store, "s8", "S0008", "Hill Bakery (Top)", "m8");
        // Both accounts share the phone and password and differ only in id and merchant, which
        // makes the login see two merchant users.
        account.invoke(store, "u7", "13800000007", "boss777", "Boss", "super_admin", "m7", null);
        account.invoke(store, "u8", "13800000007", "boss777", "Boss", "super_admin", "m8", null);

        LoginActivity login = ConsentedLogin.openLogin();
        LoginFragment screen = (LoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        screen.wivPhone.getInput().setText("13800000007");
        screen.etPassword.setText("boss777");
        // Advances the clock one second so the login button's debounce doesn't drop the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clears earlier starts so the peek below sees only what the login opens.
        shadowOf(app).clearNextStartedActivities();
        screen.btnLogin.performClick();
        // two merchant users: the login goes to the choice page (in the Weex container), not home
        SignedInStart.await(() -> AppPreferenceCache.isMultiMerchant() && shadowOf(app).peekNextStartedActivity() != null);
        // The weex_path extra is what identifies the choice page inside the Weex container.
        assertEquals("/local/merchant/select.js", shadowOf(app).getNextStartedActivity().getStringExtra("weex_path"));

        // the choice page's data: the login's answer, as the program's password login gets it
        LoginInfo[] answer = new LoginInfo[1];
        // The request mirrors the login form: the phone as username, the password passed through
        // AmountFormatter.encrypt, and an UcDevice with nothing set.
        UseCaseHandler.getMainInstance().execute(new PwdLoginUseCase(login.getLoadingView()), new PwdLoginUseCase.PwdLoginParams(
                new PwdLoginRequest().setUsername("13800000007").setPassword(AmountFormatter.encrypt("boss777")).setUc_device(new UcDevice())),
                new UseCase.UseCaseCallback<PwdLoginUseCase.PwdLoginResult>() {
                    @Override
                    public void onSuccess(PwdLoginUseCase.PwdLoginResult response) {
                        answer[0] = response.result;
                    }

                    // An error leaves answer[0] null, so the await below is never met.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
        SignedInStart.await(() -> answer[0] != null);
        // Serializes the answer with Gson and reparses it with org.json, so fields are read by
        // their JSON names.
        JSONObject data = new JSONObject(GsonHelper.toJson(answer[0]));
        JSONArray users = data.getJSONArray("loginUserInfos");
        assertEquals(2, users.length());
        JSONObject hill = null;
        // If no user's merchant_name is Hill Bakery, hill stays null and the getString call below
        // throws.
        for (int i = 0; i < users.length(); i++) {
            if ("Hill Bakery".equals(users.getJSONObject(i).getString("merchant_name"))) {
                hill = users.getJSONObject(i);
            }
        }
        // The login activity is the context from which the router navigates.
        Activity page = login;

        // the choice page's answer: the session goes on as Hill Bakery's user, then the login flow
        String token = data.getJSONObject("mchUserTokenInfo").getString("token");
        boolean[] changed = new boolean[1];
        // The switch needs the login's token and the merchant_user_id of the chosen user.
        UseCaseHandler.getMainInstance().execute(new ChangeLoginUserUseCase(), new ChangeLoginUserUseCase.ChangeLoginUserParams(
                new ChangeLoginUserRequest().setToken(token).setMerchantUserId(hill.getString("merchant_user_id"))),
                new UseCase.UseCaseCallback<ChangeLoginUserUseCase.ChangeLoginUserResult>() {
                    @Override
                    public void onSuccess(ChangeLoginUserUseCase.ChangeLoginUserResult response) {
                        changed[0] = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        // The session must be switched before the flow runs, since the home screen is checked for
        // the chosen merchant.
        SignedInStart.await(() -> changed[0]);
        // Leaves only the chosen user in the answer, as the choice page would pass it on.
        data.put("loginUserInfos", new JSONArray().put(hill));
        Map<String, Object> params = new HashMap<>();
        params.put("flow", 91);
        // The flow takes the whole answer as a JSON string under data.
        params.put("data", data.toString());
        // Clears earlier starts so the next peek sees only what the flow opens.
        shadowOf(app).clearNextStartedActivities();
        Router.getInstance().build("wosaifunc://loginflow/next").withParams(params).navigate(page);

        SignedInStart.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Hill Bakery", UserSessionCache.getInstance().getUser().merchant.name);
        // u8 is the id given to the Hill Bakery account when the store was seeded.
        assertEquals("u8", UserSessionCache.getInstance().getUser().getAdmin().getMerchant_user_id());
    }
}
