/*
 * Callback that receives a list of URL strings in one call.
 */
package app.webview.client;

import java.util.List;

public interface StringListCallback {
    void onStringListReceived(List<String> urls);
}
