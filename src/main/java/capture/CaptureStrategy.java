package capture;

/**
 * Where the album picker's camera capture is stored: in public storage or not, and the authority
 * of the FileProvider that hands the file to the camera.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
