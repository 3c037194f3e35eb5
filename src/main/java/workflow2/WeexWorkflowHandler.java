package workflow2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brisatix.rennevel.widget.weex.WeexRenneVelContainer;
import com.brisatix.util.http.UrlUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import route.TraceRouteResult;
import picker2.WeexPageLoader;
import router.Router;
import workflow.WorkflowNavigator;

public class WeexWorkflowHandler implements WorkflowNavigator {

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
                weexUrl = workflow.replace("wsweex", WorkflowConstants.HTTPS_SCHEME);
            }
            args.put("weex_url", weexUrl);
            intent = TraceRouteResult.buildIntent(context, WeexRenneVelContainer.class, args);
        } else if (args.containsKey("bundle_url")) {
            String bundleUrl = (String) args.get("bundle_url");
            if (UrlUtil.isHttpUrl(bundleUrl)) {
                args.put("weex_url", bundleUrl);
            } else {
                String pagePath = WeexPageLoader.findPagePath(context, bundleUrl);
                args.put("weex_path", "/" + pagePath);
                args.put("weex_url", pagePath);
            }
            intent = TraceRouteResult.buildIntent(context, WeexRenneVelContainer.class, args);
        }
        return intent;
    }
}
