/*
 * Builds cache file names from a hash of the whole input string. An extension from the last path
 * segment is kept only when it is at most four characters, and the hash alone is used when there
 * is none.
 */
package cache.file;

import android.text.TextUtils;

import hash.HashUtils;

public class ExtNameGenerator implements FileNameGenerator {

    public static final int EXT_LENGTH_LIMIT = 4;

    @Override
    public String generateName(String string) {
        final String ext = getExtension(string);
        final String hash = HashUtils.hash(string);
        return TextUtils.isEmpty(ext) ? hash : hash + '.' + ext;
    }

    public final String getExtension(String string) {
        String ext = "";
        int dotPos = string.lastIndexOf('.');
        int start = string.lastIndexOf('/');
        // The extension must follow the last slash and have at most four characters: for
        // "a/b.mp3", dotPos 3 plus 6 exceeds length 7, giving "mp3"; a trailing dot yields an
        // empty extension.
        if (dotPos != -1 && dotPos > start && dotPos + 2 + EXT_LENGTH_LIMIT > string.length()) {
            ext = string.substring(dotPos + 1, string.length());
        }
        return ext;
    }

}
