package data.login;

import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.rennevel.starttask.HttpPreStartTask;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.PwdLoginRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import amount.AmountFormatter;
import api.UsersRepository;
import app.http.HttpClientManager;
import host.HostApplication;
import server.BackendServer;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Password login through the app's LoginService (LoginRepository) against the backend stand-in,
 * with the password sent as the login screen sends it (AmountFormatter.encrypt): a right pair
 * gives a token that opens the account; a wrong password comes back as the server's error
 * code and message.
 */
@RunWith(BackendServerRunner.class)
@Config(application = HostApplication.class)
public class LoginRepositoryTest {

    @Before
    public void pointAtTheServer() {
        new HttpPreStartTask(true).run();
        HttpClientManager.INSTANCE = null;
        LoginRepository.instance = null;
        UsersRepository.instance = null;
    }

    static PwdLoginRequest pair(String phone, String password) {
        return new PwdLoginRequest().setUsername(phone).setPassword(AmountFormatter.encrypt(password));
    }

    @Test
    public void rightPairGivesATokenAndAWrongPasswordTheServersError() {
        LoginInfo info = LoginRepository.getInstance().login(pair("13800000001", "owner123")).blockingFirst();
        String token = info.getMchUserTokenInfo().getToken();
        assertEquals("13800000001", UsersRepository.getInstance().getAccount(token, 0, 0).blockingFirst().admin.cellphone);

        try {
            LoginRepository.getInstance().login(pair("13800000001", "owner124")).blockingFirst();
            fail("a wrong password logged in");
        } catch (NetworkResponseException e) {
            assertEquals(BackendServer.WRONG_PASSWORD, e.getCode());
            assertEquals("账号或密码错误", e.getMessage());
        }
    }
}
