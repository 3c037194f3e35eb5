/*
 * Wraps a given image pipeline Postprocessor together with its Uri in a UriPostprocessor.
 */
package image;

import android.net.Uri;

import com.facebook.imagepipeline.request.Postprocessor;

/**
 * 对postprocessor的包装
 */

public class PostprocessorFactory {

    public static Postprocessor create(Uri uri, Postprocessor postprocessor) {
        return new UriPostprocessor(uri, postprocessor);
    }
}
