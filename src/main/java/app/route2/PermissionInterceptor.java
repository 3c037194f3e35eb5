/*
 * Gates router navigation on the user's permissions, then applies a few path redirects before
 * letting the postcard through. process reduces a custom-scheme path with Router.getPath. It then
 * tries, in order, the newAccountBook show_order rule, an explicit permission code from the
 * extras, and the route's own permission. Each failure shows the denied dialog and interrupts.
 * dispatch lets RouteHandlerRegistry take the path, or rewrites or handles three specific targets,
 * and otherwise continues. Each path ends in one callback call unless dispatch catches an
 * exception.
 */
package app.route2;

import android.content.Context;
import android.net.Uri;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.permission.PermissionDialogHelper;

import appinfo.AppInfo;
import permission.PermissionManager;
import route.Postcard;
import router.Router;
import routeservice.InterceptorCallback;
import routeservice.InterceptorChain;
import startup.RouteHandlerRegistry;

/**
 * 权限拦截器
 */
public class PermissionInterceptor implements InterceptorChain {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        // With a null context no permission check runs, and the postcard goes straight to
        // dispatch.
        if (context != null) {
            String path = postcard.getPath();
            Uri uri = Uri.parse(path);
            if (uri.getScheme() != null) {
                final String scheme = uri.getScheme();
                switch (scheme) {
                    case "wosaishouqianba":
                        // Only this custom scheme is reduced to a router path. Other schemes, such
                        // as https, keep the full string, and the route checks below compare it
                        // unchanged.
                        path = Router.getInstance().getPath(uri);
                        break;
                }
            }
            // This rule returns before the generic checks, so a permission code or interrupt flag
            // in the extras does not matter here. On success it also skips dispatch, so none of
            // the redirects apply.
            if (RouteConstants.newAccountBook.equals(path) && postcard.extras.getBoolean("show_order", false)) {
                if (PermissionManager.getInstance().hasPermission("CC7J4D7TWP")) {
                    callback.onContinue(postcard);
                } else {
                    PermissionDialogHelper.showPermissionDenied(context);
                    callback.onInterrupt(null);
                }
                return;
            }

            if (postcard.extras.containsKey(RouteConstants.ParamKeys.userPermissionCode)) {
                // 根据权限code判断
                String permissionCode = postcard.extras.getString(RouteConstants.ParamKeys.userPermissionCode, "");
                if (!PermissionManager.getInstance().hasPermission(permissionCode)) {
                    PermissionDialogHelper.showPermissionDenied(context);
                    callback.onInterrupt(null);
                    return;
                }
            } else if (!postcard.extras.getBoolean(RouteConstants.ParamKeys.userPermissionInterrupt, false) && !PermissionManager.getInstance().hasRoutePermission(path)) {
                // 根据路由判断
                PermissionDialogHelper.showPermissionDenied(context);
                callback.onInterrupt(null);
                return;
            }
        }
        dispatch(context, postcard, callback);
    }

    public final void dispatch(Context context, Postcard postcard, InterceptorCallback callback) {
        try {
            // A registry handler that claims the path ends navigation. It sees the postcard's own
            // path, not the stripped one from process.
            if (RouteHandlerRegistry.getInstance().intercept(context, postcard.getPath())) {
                callback.onInterrupt(null);
                return;
            }
            // This is a prefix match, so any longer URL under this prefix is replaced as a whole
            // by customerService, query included.
            if (postcard.getPath().startsWith("https://www.service-desk.example/antservice")) {
                postcard.setPath(RouteConstants.customerService);
                callback.onContinue(postcard);
                return;
            } else if (postcard.getPath().equals("sysapp://setting")) {
                // No app page is opened here: the system settings screen is shown and the router
                // chain is interrupted.
                AppInfo.openSystemSettings(context);
                callback.onInterrupt(null);
                return;
            } else if (postcard.getPath().equals(RouteConstants.NativeUris.receiptStores)) {
                // The redirect also attaches the slide_up and stay animation resources before
                // continuing.
                postcard.setPath(RouteConstants.accountBookStores).withTransition(R.anim.slide_up, R.anim.stay);
                callback.onContinue(postcard);
                return;
            }
            callback.onContinue(postcard);
        } catch (Exception e) {
            // A caught exception is only printed. If it is thrown before a callback call, the
            // chain gets neither continue nor interrupt from this call.
            e.printStackTrace();
        }
    }
}
