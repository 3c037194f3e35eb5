package app.taltevik;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.blankj.utilcode.util.Utils;
import com.didichuxing.doraemonkit.kit.performance.PerformanceDataManager;

/**
 * The device readings of the performance charts: CPU use (%) and memory (MB) as dokit's
 * PerformanceDataManager last measured them, and the battery's temperature (°C).
 */
public class SystemMonitor {
    public static final SystemMonitor INSTANCE = new SystemMonitor();

    public static SystemMonitor getInstance() {
        return INSTANCE;
    }

    public float getCpuUsage() {
        return PerformanceDataManager.getInstance().getLastCpuRate();
    }

    public float getMemoryUsage() {
        return PerformanceDataManager.getInstance().getLastMemoryInfo();
    }

    public float getTemperature() {
        Intent battery = Utils.getApp().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }
}
