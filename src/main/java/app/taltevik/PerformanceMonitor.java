/*
 * Static front end for the performance overlay. Each call looks up the PerformanceDokitView
 * attached to the current top activity by its class simple name and forwards to it. activeCharts
 * records every shown chart by title. Because it is a TreeMap, PerformanceDokitView.onResume
 * replays the charts in the titles' string order, and a second show under an existing title
 * replaces the record.
 */
package app.taltevik;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.core.DoKitViewLaunchMode;
import com.didichuxing.doraemonkit.kit.core.DokitIntent;
import com.didichuxing.doraemonkit.kit.core.DokitViewManager;
import com.didichuxing.doraemonkit.kit.performance.datasource.DataSourceFactory;

import java.util.TreeMap;

public class PerformanceMonitor {

    public static TreeMap<String, ChartRecord> activeCharts = new TreeMap<>();

    /**
     * Attaches the overlay as a single instance when the top activity has none, then shows the
     * chart in either case. The record is stored even when showChart found no free slot. The given
     * listener replaces any previous one, null included.
     */
    public static void showChield(int type, String title, int interval,
                                  PerformanceTypeListener typeListener) {

        PerformanceDokitView performanceView =
                (PerformanceDokitView) DokitViewManager.getInstance().getDoKitViews(ActivityUtils.getTopActivity()).get( PerformanceDokitView.class.getSimpleName());

        if(performanceView == null) {
            DokitIntent launchParams = new DokitIntent(PerformanceDokitView.class, ActivityUtils.getTopActivity(), null, PerformanceDokitView.class.getSimpleName(), DoKitViewLaunchMode.SINGLE_INSTANCE);
            launchParams.setMode(DoKitViewLaunchMode.SINGLE_INSTANCE);
            DokitViewManager.getInstance().attach(launchParams);
            performanceView =
                    (PerformanceDokitView) DokitViewManager.getInstance().getDoKitViews(ActivityUtils.getTopActivity()).get( PerformanceDokitView.class.getSimpleName());
            performanceView.showChart(type, title, interval);
        }else{
            performanceView.showChart(type, title, interval);
        }
        performanceView.setTypeListener(typeListener);
        activeCharts.put(title, new ChartRecord(type, title, interval));
    }

    public static void showChartDefault(int type, String title, PerformanceTypeListener typeListener) {
        showChield(type, title, PerformanceDokitView.DEFAULT_INTERVAL, typeListener);
    }

    /**
     * Closes by type on the view but removes from activeCharts by title. With no overlay on the
     * top activity, only the record is removed.
     */
    public static void closeChart(int type, String title) {
        PerformanceDokitView performanceView =
                (PerformanceDokitView) DokitViewManager.getInstance().getDoKitViews(ActivityUtils.getTopActivity()).get( PerformanceDokitView.class.getSimpleName());
        if (performanceView != null) {
            performanceView.closeChart(type);
        }
        activeCharts.remove(title);
    }

    public static void removeTypeListener(PerformanceTypeListener typeListener) {
        PerformanceDokitView performanceView =
                (PerformanceDokitView) DokitViewManager.getInstance().getDoKitViews(ActivityUtils.getTopActivity()).get( PerformanceDokitView.class.getSimpleName());
        if (performanceView != null) {
            performanceView.removeTypeListener(typeListener);
        }
    }

    /**
     * Types other than the four listed give an empty string.
     */
    public static String getChartTitle(Context context, int type) {
        String title = "";
        switch (type) {
            case DataSourceFactory.TYPE_RAM:
                title = context.getString(R.string.dk_ram_detection_title);
                break;
            case DataSourceFactory.TYPE_CPU:
                title = context.getString(R.string.dk_frameinfo_cpu);
                break;
            case DataSourceFactory.TYPE_FPS:
                title = context.getString(R.string.dk_kit_frame_info_desc);
                break;
            case DataSourceFactory.TYPE_NETWORK:
                title = context.getString(R.string.dk_kit_net_monitor);
                break;

        }
        return title;
    }
}
