/*
 * Contract for values that feed a cache-key digest and define equality; strings are encoded as
 * UTF-8.
 */
package app.option;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

    String CHARSET_NAME = "UTF-8";

    Charset CHARSET = Charset.forName(CHARSET_NAME);

    void updateDiskCacheKey(@NonNull MessageDigest digest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
