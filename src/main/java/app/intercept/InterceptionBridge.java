package app.intercept;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The "interception" object that the ajax hook script of a page calls: it hands over the body of
 * each ajax request (keyed by the request id that the script puts after AJAX_MARKER in the url)
 * and the request/response pairs that it logs. rewriteHtml puts that script into a page.
 */
public class InterceptionBridge {
    public static final String HOOK_SCRIPT = "ajax_hook.js";

    @JavascriptInterface
    public void customAjax(String requestId, String body) {
        WebInterceptor2.getInstance().putPending(requestId, body);
    }

    @JavascriptInterface
    public void logPair(String request, String response) {
        WebInterceptor2.getInstance().logH5Pair(request, response);
    }

    /** The page's html with the hook script put first into its head (or before it all). */
    public static String rewriteHtml(Context context, byte[] html) throws IOException {
        String page = new String(html, Charset.forName("UTF-8"));
        String script = "<script>" + readAsset(context, HOOK_SCRIPT) + "</script>";
        int head = page.indexOf("<head>");
        return head < 0 ? script + page : page.substring(0, head + 6) + script + page.substring(head + 6);
    }

    /** The same rewrite as WebInterceptor names it. */
    public static String processHtml(Context context, byte[] html) throws IOException {
        return rewriteHtml(context, html);
    }

    private static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
