package urls;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A route or Weex link taken apart: its query parameters, the Weex bundle it names (_wx_tpl) and
 * the remote-debug proxy it names (_wx_devtool, or _wx_debug).
 */
public class ParsedUrl {
    public static final String PARAM_BUNDLE = "_wx_tpl";
    public static final String PARAM_DEVTOOL = "_wx_devtool";
    public static final String PARAM_DEBUG = "_wx_debug";
    public static final String SCHEME_WEEX = "wsweex";

    public final String url;
    public final Uri uri;
    public final Map<String, String> params = new HashMap<>();

    public ParsedUrl(String url) {
        this(url == null ? Uri.EMPTY : Uri.parse(url.trim()), url);
    }

    public ParsedUrl(Uri uri) {
        this(uri == null ? Uri.EMPTY : uri, uri == null ? null : uri.toString());
    }

    public ParsedUrl(Uri uri, String url) {
        this.uri = uri;
        this.url = url;
        if (!uri.isOpaque()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
    }

    public String getPath() {
        return uri.getPath();
    }

    public boolean hasQuery() {
        return !params.isEmpty();
    }

    public String getBundleUrl() {
        String bundle = params.get(PARAM_BUNDLE);
        return TextUtils.isEmpty(bundle) ? null : bundle;
    }

    public boolean hasBundleUrl() {
        return getBundleUrl() != null;
    }

    public String getTargetUrl() {
        return getBundleUrl();
    }

    public boolean hasDevtool() {
        return !TextUtils.isEmpty(params.get(PARAM_DEVTOOL));
    }

    /** The debug proxy when the link names one, else the link itself. */
    public String getUrl() {
        return hasDevtool() ? params.get(PARAM_DEVTOOL) : url;
    }

    /** Whether the debug proxy is a socket or web address. */
    public boolean isValid() {
        String target = getUrl();
        return target != null && (target.startsWith("ws://") || target.startsWith("wss://") || target.startsWith("http"));
    }

    public boolean isRemoteDebug() {
        return hasDevtool() || params.containsKey(PARAM_DEBUG);
    }

    public boolean isDebugUrl() {
        return isRemoteDebug();
    }

    /** A Weex page: the wsweex scheme, a bundle parameter or a .js bundle. */
    public boolean isWeex() {
        String path = uri.getPath();
        return SCHEME_WEEX.equals(uri.getScheme()) || hasBundleUrl() || (path != null && path.endsWith(".js"));
    }

    public boolean isWeexUrl() {
        return isWeex() || isRemoteDebug();
    }

    /** Not a page that can be opened. */
    public boolean isInvalid() {
        return !isWeex();
    }

    /** A bundle inside the app (wsweex://local/... or a file). */
    public boolean isLocal() {
        return (SCHEME_WEEX.equals(uri.getScheme()) && "local".equals(uri.getHost())) || "file".equals(uri.getScheme());
    }

    /** An app route rather than a web page. */
    public boolean isRouterUrl() {
        String scheme = uri.getScheme();
        return scheme != null && !scheme.startsWith("http");
    }
}
