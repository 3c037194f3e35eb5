package account;

import com.brisatix.rennevel.cache.UserSessionCache;

/**
 * The login token of the signed-in user (null or empty when nobody is signed in).
 */
public class TokenProvider {
    public static String getToken() {
        return UserSessionCache.getInstance().getToken();
    }
}
