package com.brisatix.rennevel.cache;

import com.brisatix.rennevel.cache.service.LoginInfoMMKV;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.rennevel.starttask.HttpPreStartTask;
import com.brisatix.rennevel.ui.login.domain.model.PwdLoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import amount.AmountFormatter;
import api.UsersRepository;
import app.http.HttpClientManager;
import app.session.UserSession;
import config.ConfigManager;
import data.login.LoginRepository;
import host.HostApplication;
import server.BackendServerRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What a password login stores (token in the preferences, user in MMKV, phone encrypted, the
 * session's UserData) is given back once the in-memory copies are gone, as after a restart.
 */
@RunWith(BackendServerRunner.class)
@Config(application = HostApplication.class)
public class UserSessionCacheTest {

    @Test
    public void theLoginsSessionIsGivenBackAfterARestart() {
        new HttpPreStartTask(true).run();
        HttpClientManager.INSTANCE = null;
        LoginRepository.instance = null;
        UsersRepository.instance = null;

        // The login as LoginInfoHandler finishes it: token, then the account, then the session.
        String token = LoginRepository.getInstance().login(new PwdLoginRequest().setUsername("13800000001")
                .setPassword(AmountFormatter.encrypt("owner123"))).blockingFirst().getMchUserTokenInfo().getToken();
        User user = UsersRepository.getInstance().getAccount(token, 0, 0).blockingFirst();
        LoginInfoMMKV.setCellPhone("13800000001");
        UserSession.getInstance().setToken(token);
        UserSession.getInstance().setUser(user);
        UserSession.getInstance().persistSession();

        UserSession.reset();
        UserSessionCache.instance = null;
        ConfigManager.instance = null;

        UserSessionCache cache = UserSessionCache.getInstance();
        assertTrue(cache.isLoggedIn());
        assertEquals(token, cache.getToken());
        assertEquals(user.admin.id, cache.getUser().admin.id);
        assertEquals(user.admin.id, ConfigManager.getInstance().getUser().userId);
        assertEquals("13800000001", cache.getAccountKey());
        assertEquals("13800000001", LoginInfoMMKV.getCellPhone());
    }
}
