/*
 * Lets a web container hand URLs to other apps through Android intents. `openExternalScheme`
 * parses the URL as an intent URI, restricts it to browsable targets and starts it, reporting
 * success as a boolean. `canResolveEvent` only asks the package manager whether some activity
 * would accept the parsed intent.
 */
package app.webbridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.net.URISyntaxException;

import app.log.WebLogger;

public class UrlSchemeLauncher {

    public static boolean openExternalScheme(Context context, String uriString) {
        if (context == null) {
            return false;
        }
        Uri uri = Uri.parse(uriString);
        String scheme = uri.getScheme();
        // URLs with no scheme or the `javascript` scheme return false. For example, "tel:123"
        // proceeds while "javascript:x()" does not.
        if (!TextUtils.isEmpty(scheme) && !"javascript".equals(scheme)) {
            Intent intent;
            try {
                intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME);
            }  catch (URISyntaxException e) {
                WebLogger.error(e, "h5 container bad uri %s", uriString);
                return false;
            }
            // Adding `BROWSABLE` and clearing the component and selector means the intent resolves
            // only through activities that declare themselves browsable, never through an explicit
            // target named in the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            // `setFlags` replaces any flags carried in the URI. `NEW_TASK` is needed because
            // `context` may not be an `Activity`.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                intent.setSelector(null);
            }
            // "exampleapp" must match exactly while "wsweex" matches as a prefix, and `setPackage`
            // limits these to this app.
            if (scheme.equals("exampleapp") || scheme.startsWith("wsweex")) {
                // 私有scheme, 需指定对应包名
                intent.setPackage(context.getPackageName());
            }
            try {
                context.startActivity(intent);
                WebLogger.info("h5 container start ext app %s", scheme);
                return true;
            } catch (Exception e) {
                WebLogger.error(e, "h5 container start activity exception");
                return false;
            }
        }
        return false;

    }

    /**
     * Does not launch anything. Unlike `openExternalScheme`, it sets no flags, selector or
     * package, and a parse failure leaves the intent null so the result is false.
     * `MATCH_DEFAULT_ONLY` counts only activities that accept the `DEFAULT` category.
     */
    public final boolean canResolveEvent(Context context, String url) {
        boolean result = false;
        if (context == null) {
            return false;
        }
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                WebLogger.error(e, "h5 container parse event exception.");
            }
            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
            }
            if (intent != null
                    && packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                result = true;
            }
        }
        return result;
    }


}
