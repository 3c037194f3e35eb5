/*
 * Callback that receives selected URIs together with a list of path strings, both non-null.
 */
package app.ui.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface UriSelectListener {

    void onUrisSelected(@NonNull List<Uri> uris, @NonNull List<String> paths);
}
