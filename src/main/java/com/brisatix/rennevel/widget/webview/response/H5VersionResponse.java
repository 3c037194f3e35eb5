/*
 * A one-field answer for the bridge; the page reads its public field directly.
 */
package com.brisatix.rennevel.widget.webview.response;

/** The app's version name. */
public class H5VersionResponse {
    public String version;

    public H5VersionResponse(String version) {
        this.version = version;
    }
}
