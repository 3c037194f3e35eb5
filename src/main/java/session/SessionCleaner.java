package session;

import com.brisatix.rennevel.cache.UserSessionCache;

/**
 * Clears what a logout leaves behind besides UserSessionCache.logout (see there): the push client
 * id and the remote configuration data of the signed-out session.
 */
public final class SessionCleaner {
    private static final SessionCleaner INSTANCE = new SessionCleaner();

    public static SessionCleaner getInstance() {
        return INSTANCE;
    }

    public void clean() {
        UserSessionCache.getInstance().clearPushClientId();
        UserSessionCache.getInstance().clearRemoteData();
    }
}
