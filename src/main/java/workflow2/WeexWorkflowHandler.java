/*
 * Routes Weex and web links. `handle` inspects the scheme of the route path. For an http or https
 * link, it rewrites the card to the web-container route with the link as "url" and dispatches the
 * card again. For a wsweex link, it builds an intent through `createIntent` and starts it, firing
 * the card callback before and after. Any other scheme returns false so routing continues
 * elsewhere. `createIntent` also serves workflows identified by a "bundle_url" argument.
 */
package workflow2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;
import com.brisatix.util.http.UrlUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.route2.RouteConstants;
import route.Postcard2;
import route.RouteInterceptor;
import route.RouteNavigator;
import route.IntentBuilder;
import picker2.WeexPageLoader;
import router.Router;
import workflow.WorkflowNavigator;

/**
 * Also the router's link handler (NavigationStartTask sets it on RouteNavigator): a wsweex link
 * opens the Weex container with the intent of createIntent, an http(s) link opens the web
 * container (/page/x5container) with the link as its url; other routes go on to ARouter.
 */
public class WeexWorkflowHandler implements WorkflowNavigator, RouteInterceptor {

    @Override
    public boolean handle(Context context, Postcard2 card) {
        // A null path yields a null scheme, which falls through to the final false.
        String scheme = card.path == null ? null : Uri.parse(card.path).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // The original link is saved as "url" before `setPath` overwrites `card.path` with the
            // container route, which is what gets navigated next.
            card.withString("url", card.path).setPath(RouteConstants.x5Container);
            RouteNavigator.getInstance().navigateWithInterceptors(context, card.path, card);
            return true;
        }
        if (!"wsweex".equals(scheme)) {
            return false;
        }
        Intent intent = createIntent(context, card.path, card.extras);
        // A non-Activity context cannot start an activity in an existing task, so
        // `FLAG_ACTIVITY_NEW_TASK` is added in that case.
        intent.addFlags(context instanceof Activity ? card.flags : card.flags | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (card.callback != null) {
            card.callback.onFound(new Postcard(card.path, null));
        }
        // A positive request code starts the activity for a result, which requires the context to
        // be an Activity.
        if (card.requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, card.requestCode);
        } else {
            context.startActivity(intent);
        }
        if (card.callback != null) {
            card.callback.onArrival(new Postcard(card.path, null));
        }
        return true;
    }

    @Override
    public List<String> workflowIds() {
        return Arrays.asList("wsweex", "bundle_url");
    }

    @Override
    public Intent createIntent(Context context, String workflow, Map<String, Object> args) {
        //weex
        Uri uri = Uri.parse(workflow.trim());
        Intent intent = null;
        if (uri.getScheme() != null && uri.getScheme().equals("wsweex")) {
            String weexUrl;
            if (uri.getHost().equals("local")) {
                weexUrl = Router.getInstance().resolvePath(context, uri.getHost().concat(uri.getEncodedPath()));
                args.put("weex_path", "/" + weexUrl);
            } else {
                weexUrl = WorkflowConstants.HTTPS_SCHEME + workflow.trim().substring("wsweex".length());
            }
            args.put("weex_url", weexUrl);
            intent = IntentBuilder.buildIntent(context, WeexRenneVelContainer.class, args);
        } else if (args.containsKey("bundle_url")) {
            String bundleUrl = (String) args.get("bundle_url");
            if (UrlUtil.isHttpUrl(bundleUrl)) {
                args.put("weex_url", bundleUrl);
            } else {
                String pagePath = WeexPageLoader.findPagePath(context, bundleUrl);
                args.put("weex_path", "/" + pagePath);
                args.put("weex_url", pagePath);
            }
            intent = IntentBuilder.buildIntent(context, WeexRenneVelContainer.class, args);
        }
        // This is null when neither case matches. `args` is modified in place, so the caller's map
        // also gains the weex keys.
        return intent;
    }
}
