package app.config4;

import android.net.Uri;
import android.text.TextUtils;

import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;

/**
 * Puts the signed-in user's token (and ids) into web page urls: the placeholders :token,
 * :merchant_id and :operator_id are replaced, and a url without a token gets one appended.
 */
public class UrlTokenUtil {

    public static final String TOKEN_PLACEHOLDER = ":token";
    public static final String MERCHANT_PLACEHOLDER = ":merchant_id";
    public static final String OPERATOR_PLACEHOLDER = ":operator_id";

    public static String token() {
        String token = UserSessionCache.getInstance().getToken();
        return token == null ? "" : token;
    }

    /**
     * Replaces the :token placeholder; a url without it comes back unchanged.
     */
    public static String replaceToken(String url) {
        if (TextUtils.isEmpty(url) || !url.contains(TOKEN_PLACEHOLDER)) {
            return url;
        }
        return url.replace(TOKEN_PLACEHOLDER, Uri.encode(token()));
    }

    /**
     * Replaces all placeholders: token, merchant id and operator id.
     */
    public static String processUrl(String url) {
        url = replaceToken(url);
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        User user = UserSessionCache.getInstance().getUser();
        if (user != null && user.admin != null) {
            if (url.contains(MERCHANT_PLACEHOLDER) && user.admin.merchant_id != null) {
                url = url.replace(MERCHANT_PLACEHOLDER, Uri.encode(user.admin.merchant_id));
            }
            if (url.contains(OPERATOR_PLACEHOLDER) && user.admin.merchant_user_id != null) {
                url = url.replace(OPERATOR_PLACEHOLDER, Uri.encode(user.admin.merchant_user_id));
            }
        }
        return url;
    }

    /**
     * Fills the :token placeholder, or adds a token parameter when the url has none.
     */
    public static String appendToken(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains(TOKEN_PLACEHOLDER)) {
            return replaceToken(url);
        }
        if (Uri.parse(url).getQueryParameter("token") != null) {
            return url;
        }
        String token = token();
        if (token.isEmpty()) {
            return url;
        }
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String base = hash >= 0 ? url.substring(0, hash) : url;
        return base + (base.contains("?") ? "&" : "?") + "token=" + Uri.encode(token) + fragment;
    }
}
