package data.login;

import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.rennevel.starttask.HttpPreStartTask;
import com.brisatix.rennevel.starttask.HttpStartTask;
import com.brisatix.rennevel.ui.login.domain.model.LoginInfo;
import com.brisatix.rennevel.ui.login.domain.model.PwdLoginRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import amount.AmountFormatter;
import api.UsersRepository;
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
public class LoginRepositoryTest {

    /** The HTTP start tasks as agreeing to the consent runs them (WelcomeActivity.startInitTasks). */
    @Before
    public void agreeingStartsTheHttpClient() {
        new HttpPreStartTask(true).run();
        new HttpStartTask(true).run();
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
