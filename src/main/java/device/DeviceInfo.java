package device;

import picker2.DeviceInfo2;

/** DeviceInfo2 under the name these callers use: POS mode and its local scanner follow the POS device. */
public class DeviceInfo extends DeviceInfo2 {
    public static boolean isPosMode() {
        return isPos();
    }

    public static boolean isLocalScanEnabled() {
        return isPos();
    }
}
