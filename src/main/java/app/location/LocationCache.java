/*
 * Keeps one process-wide copy of the latest location, with its latitude and longitude split out
 * and the time it was saved. isExpired judges that copy against a fixed age limit.
 */
package app.location;

import com.brisatix.service.location.MyAMapLocation;

import logging.Logger;

public class LocationCache {
    public static LocationCache instance;
    public MyAMapLocation lastLocation;
    public double gpsLatitude;
    public double gpsLongitude;
    public long savedTime;

    public static LocationCache getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (LocationCache.class) {
                if (instance == null) {
                    instance = new LocationCache();
                }
            }
        }
        return instance;
    }

    public double getGpsLatitude() {
        return gpsLatitude;
    }

    public double getGpsLongitude() {
        return gpsLongitude;
    }

    public MyAMapLocation getLastLocation() {
        return lastLocation;
    }

    public boolean isExpired() {
        // The limit is 15 × 60 × 1000 = 900000 ms. Before any save, savedTime is 0, so the cache
        // reports expired.
        return System.currentTimeMillis() - savedTime > 15 * 60 * 1000L;
    }

    public void save(MyAMapLocation myAMapLocation) {
        // The timestamp is set first, so a null argument throws at getLatitude after savedTime has
        // already moved.
        savedTime = System.currentTimeMillis();
        gpsLatitude = myAMapLocation.getLatitude();
        gpsLongitude = myAMapLocation.getLongitude();
        Logger.d("MapDataManager save \nlatitude:" + myAMapLocation.getLatitude() + "  longitude:" + myAMapLocation.getLongitude() + "  \ngpsLatitude:" + gpsLatitude + "  gpsLongitude:" + gpsLongitude);
        this.lastLocation = myAMapLocation;
    }
}
