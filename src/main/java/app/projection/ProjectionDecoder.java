package app.projection;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * Reads the projection of a 360-degree video from the format's projection data (the spherical
 * video boxes: "sv3d" holding "proj", which holds "prhd" and the projection's own box). An
 * equirectangular projection ("equi", with the frame's cropped edges) is decoded; other kinds and
 * broken data give null.
 */
public final class ProjectionDecoder {

    private static final int TYPE_SV3D = 0x73763364;
    private static final int TYPE_PROJ = 0x70726f6a;
    private static final int TYPE_EQUI = 0x65717569;
    private static final double FIXED_POINT_ONE = 4294967296.0;

    private ProjectionDecoder() {
    }

    @Nullable
    public static Projection decode(byte[] projectionData, int stereoMode) {
        try {
            return decode(ByteBuffer.wrap(projectionData), stereoMode);
        } catch (RuntimeException e) {
            // a box that claims more bytes than the data holds
            return null;
        }
    }

    @Nullable
    private static Projection decode(ByteBuffer data, int stereoMode) {
        while (data.remaining() >= 8) {
            int start = data.position();
            int size = data.getInt();
            int type = data.getInt();
            if (size < 8 || start + size > data.limit()) {
                return null;
            }
            if (type == TYPE_SV3D || type == TYPE_PROJ) {
                ByteBuffer children = (ByteBuffer) data.duplicate().limit(start + size);
                return decode(children.slice(), stereoMode);
            }
            if (type == TYPE_EQUI && size >= 28) {
                data.getInt(); // version and flags
                float top = fraction(data.getInt());
                float bottom = fraction(data.getInt());
                float left = fraction(data.getInt());
                float right = fraction(data.getInt());
                if (top + bottom >= 1f || left + right >= 1f) {
                    return null;
                }
                return Projection.createEquirectangular(left, 1f - right, top, 1f - bottom, stereoMode);
            }
            data.position(start + size);
        }
        return null;
    }

    /** An unsigned 0.32 fixed-point number. */
    private static float fraction(int bits) {
        return (float) ((bits & 0xFFFFFFFFL) / FIXED_POINT_ONE);
    }
}
