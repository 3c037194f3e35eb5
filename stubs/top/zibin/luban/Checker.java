// Stand-in for Luban (not served by any registry): tells JPEGs apart, reads their EXIF rotation and decides
// whether a file is big enough to compress.
package top.zibin.luban;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

enum Checker {
    SINGLE;

    /** True when the stream starts with the JPEG marker FF D8. The stream is closed. */
    boolean isJPG(InputStream is) {
        try (InputStream in = is) {
            return in.read() == 0xFF && in.read() == 0xD8;
        } catch (IOException e) {
            return false;
        }
    }

    /** The clockwise rotation in degrees that the EXIF orientation asks for, 0 without one. The stream is closed. */
    int getOrientation(InputStream is) {
        try (InputStream in = is) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    /** Files larger than leastCompressSize kilobytes are compressed; smaller ones are kept as they are. */
    boolean needCompress(int leastCompressSize, String path) {
        if (leastCompressSize > 0) {
            File source = new File(path);
            return source.exists() && source.length() > ((long) leastCompressSize << 10);
        }
        return true;
    }
}
