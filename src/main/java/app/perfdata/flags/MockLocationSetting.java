/*
 * Keeps GPS mock settings in two stores: the mock location as a LatLng object in ObjectStore and
 * the on/off switch as a PrefStore boolean that reads false when unset.
 */
package app.perfdata.flags;

import com.didichuxing.doraemonkit.model.LatLng;

import storage.PrefStore;

public class MockLocationSetting {

  private static final String KEY_MOCK_LOCATION = "mock_location";
  private static final String KEY_GPS_MOCK_OPEN = "gps_mock_open";

  public static LatLng getMockLocation() {
    // The cast succeeds only when the object stored under this key is a LatLng or null.
    return (LatLng) storage.ObjectStore.read(KEY_MOCK_LOCATION);
  }

  public static void setMockLocation(LatLng lat) {
    storage.ObjectStore.save(KEY_MOCK_LOCATION, lat);
  }

  public static boolean isGpsMockOpen() {
    return PrefStore.getBoolean(KEY_GPS_MOCK_OPEN, false);
  }

  public static void setGpsMockOpen(boolean b) {
    PrefStore.putBoolean(KEY_GPS_MOCK_OPEN, b);
  }

}
