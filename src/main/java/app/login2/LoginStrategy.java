/*
 * Common entry point for every login handler: a context, a params map and a callback.
 */
package app.login2;

import android.content.Context;

import java.util.Map;

public interface LoginStrategy {
    void login(Context context, Map<String, Object> params, LoginCallback callback);
}
