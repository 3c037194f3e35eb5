package geo;

/**
 * Keeps the device's last reported position (with its coordinate system, e.g. "WGS84") so that
 * later reports and events can carry it.
 */
public class GeoReporter {

    public static volatile float latitude;
    public static volatile float longitude;
    public static volatile String coordinateType;
    public static volatile long reportTime;

    public static void reportLocation(float lat, float lng, String coordType) {
        latitude = lat;
        longitude = lng;
        coordinateType = coordType;
        reportTime = System.currentTimeMillis();
    }
}
