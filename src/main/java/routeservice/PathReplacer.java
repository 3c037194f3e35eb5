/*
 * Set up with a context by init, then maps a route given as a Uri or a string path.
 */
package routeservice;

import android.content.Context;
import android.net.Uri;

public interface PathReplacer {
    void init(Context context);

    Uri forUri(Uri uri);

    String forString(String path);
}
