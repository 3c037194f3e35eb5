package app.util;

/**
 * GL helpers of the 360-degree video renderer, handed on to ExoPlayer's GlUtil.
 */
public final class GlUtil {

    private GlUtil() {
    }

    /** Throws when GL reports an error for the calls made so far. */
    public static void checkGlError() {
        com.google.android.exoplayer2.util.GlUtil.checkGlError();
    }

    /** A new GL_TEXTURE_EXTERNAL_OES texture for a SurfaceTexture to fill. */
    public static int createExternalTexture() {
        return com.google.android.exoplayer2.util.GlUtil.createExternalTexture();
    }
}
