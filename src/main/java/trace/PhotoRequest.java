/*
 * A mutable holder with plain getters and setters for path, location, limits and source, plus a
 * string-keyed map for anything else. No field is checked or defaulted beyond Java's zero values.
 */
package trace;

import java.util.HashMap;
import java.util.Map;

/** What the camera launch's interceptors build up: where the photo goes, limits, place and extras. */
public class PhotoRequest {
    public String filePath;
    /**
     * Longitude and latitude stay 0.0 until set, so an unset location cannot be told apart from
     * 0,0.
     */
    public double longitude;
    public double latitude;
    public int count;
    public int maxSize;
    public int source;
    /**
     * The map reference is final but its contents are not. putExtra with an existing key replaces
     * the value, and getExtra returns null both for an absent key and for a stored null.
     */
    public final Map<String, Object> extras = new HashMap<>();

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }
}
