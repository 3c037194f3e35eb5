/*
 * Floating DoKit overlay that stacks up to four live performance line charts. Each slot is a
 * FrameLayout child of chartContainer holding a LineChart tagged "lineChart" and a close button. A
 * GONE slot is free: showChart fills the first free slot, and closeChart empties the visible slot
 * whose chart has the given type. PerformanceMonitor finds this view by class name and forwards
 * show and close calls to it. A close button runs onCloseClicked, which notifies typeListener and
 * then goes back through PerformanceMonitor.closeChart, so activeCharts there stays in step.
 * isNormalMode() decides whether close buttons show and whether a PerformanceHost is bound and
 * told about slot changes.
 */
package app.taltevik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.didichuxing.doraemonkit.R;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DoKitViewLaunchMode;
import com.didichuxing.doraemonkit.kit.core.DokitIntent;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.didichuxing.doraemonkit.kit.core.DokitViewManager;
import com.didichuxing.doraemonkit.kit.performance.datasource.DataSourceFactory;
import com.didichuxing.doraemonkit.kit.performance.widget.LineChart;

import app.monitor.MetricSource;
import app.monitor.PerformanceDataProvider;
import app.perfdata.flags.FloatPerformanceManager;

public class PerformanceDokitView extends AbsDokitView implements PerformanceViewCallback {

    public LineChart chart0;
    public LineChart chart1;
    public LineChart chart2;
    public LineChart chart3;
    public ImageView closeButton0;
    public ImageView closeButton1;
    public ImageView closeButton2;
    public ImageView closeButton3;

    /**
     * Its children are the slots, scanned in child order by showChart and closeChart and each cast
     * to FrameLayout. The child index is the slot number reported to host.
     */
    public LinearLayout chartContainer;

    public FrameLayout chartWrap0;
    public FrameLayout chartWrap1;
    public FrameLayout chartWrap2;
    public FrameLayout chartWrap3;

    /**
     * Interval in the units LineChart.setInterval takes, the one PerformanceMonitor.showChartDefault
     * passes.
     */
    public static final int DEFAULT_INTERVAL = 1000;

    /**
     * Set only by bindHost, which onResume calls when isNormalMode() is false. While it is null,
     * showChart and closeChart report nothing.
     */
    public PerformanceHost host;

    /**
     * Holds at most one listener. PerformanceMonitor.showChield sets it on every show, so a null
     * passed there clears the previous one.
     */
    public PerformanceTypeListener typeListener;



    @Override
    public void onCreate(Context context) {

    }
    @Override
    public View onCreateView(Context context, FrameLayout parent) {
        // attachToRoot is false, so the inflated layout is returned for DoKit to attach.
        return LayoutInflater.from(context).inflate(R.layout.dk_performance_wrap, parent, false);
    }
    @Override
    public void onViewCreated(final FrameLayout parent0) {
        chartContainer = findViewById(R.id.ll_performance_wrap);
        chartWrap0 = findViewById(R.id.fl_chart0);
        chartWrap1 = findViewById(R.id.fl_chart1);
        chartWrap2 = findViewById(R.id.fl_chart2);
        chartWrap3 = findViewById(R.id.fl_chart3);

        // Starting every slot as GONE is what marks it free for showChart.
        chartWrap0.setVisibility(View.GONE);//设置为不显示
        chartWrap1.setVisibility(View.GONE);
        chartWrap2.setVisibility(View.GONE);
        chartWrap3.setVisibility(View.GONE);
        chart0 = findViewById(R.id.linechart0);
        chart1 = findViewById(R.id.linechart1);
        chart2 = findViewById(R.id.linechart2);
        chart3 = findViewById(R.id.linechart3);

        closeButton0 = findViewById(R.id.iv_close0);
        closeButton1 = findViewById(R.id.iv_close1);
        closeButton2 = findViewById(R.id.iv_close2);
        closeButton3 = findViewById(R.id.iv_close3);
        setDoKitViewNotResponseTouchEvent(getDoKitView());
        setDoKitViewNotResponseTouchEvent(chart0);
        setDoKitViewNotResponseTouchEvent(chart1);
        setDoKitViewNotResponseTouchEvent(chart2);
        setDoKitViewNotResponseTouchEvent(chart3);
        // Close buttons are visible only when isNormalMode() is true. Otherwise the view offers no way to
        // close a chart itself.
        if (isNormalMode()) {
            closeButton0.setVisibility(View.VISIBLE);
            closeButton1.setVisibility(View.VISIBLE);
            closeButton2.setVisibility(View.VISIBLE);
            closeButton3.setVisibility(View.VISIBLE);
        } else {
            closeButton0.setVisibility(View.GONE);
            closeButton1.setVisibility(View.GONE);
            closeButton2.setVisibility(View.GONE);
            closeButton3.setVisibility(View.GONE);
        }
        closeButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click reaches the chart through the button's parent slot and a tag lookup,
                // so the button must sit directly in the same FrameLayout as its chart. A closed
                // slot's chart has type -1, which onCloseClicked ignores.
                LineChart linechart = ((FrameLayout) v.getParent()).findViewWithTag("lineChart");
                onCloseClicked(linechart.getPerformanceType());
            }
        });
        closeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LineChart linechart = ((FrameLayout) v.getParent()).findViewWithTag("lineChart");
                onCloseClicked(linechart.getPerformanceType());
            }
        });
        closeButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LineChart linechart = ((FrameLayout) v.getParent()).findViewWithTag("lineChart");
                onCloseClicked(linechart.getPerformanceType());
            }
        });
        closeButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LineChart linechart = ((FrameLayout) v.getParent()).findViewWithTag("lineChart");
                onCloseClicked(linechart.getPerformanceType());
            }
        });
    }
    @Override
    public void onEnterForeground() {
        super.onEnterForeground();
        // Only charts in visible slots start moving. Hidden slots are skipped.
        if (((FrameLayout) chart0.getParent()).getVisibility() == View.VISIBLE) {
            chart0.startMove();
        } if (((FrameLayout) chart1.getParent()).getVisibility() == View.VISIBLE) {
            chart1.startMove();
        } if (((FrameLayout) chart2.getParent()).getVisibility() == View.VISIBLE) {
            chart2.startMove();
        } if (((FrameLayout) chart3.getParent()).getVisibility() == View.VISIBLE) {
            chart3.startMove();
        }
    }
    @Override
    public void onEnterBackground() {
        super.onEnterBackground();
        // All four charts stop, including hidden ones.
        chart0.stopMove();
        chart1.stopMove();
        chart2.stopMove();
        chart3.stopMove();
    }
    @Override
    public void onResume() {
        super.onResume();
        // With isNormalMode() false the view binds a PerformanceHost. With isNormalMode() true it empties every slot and
        // rebuilds the charts recorded in activeCharts, passing a null listener.
        if (!isNormalMode()) {
            bindHost();
        }
        if(isNormalMode()) {
            hideChartWraps();
            // showChield passes the null listener on to setTypeListener, so the rebuild drops any
            // current listener. Charts come back at DEFAULT_INTERVAL, whatever interval they first
            // had, in the TreeMap's title order.
            for (ChartRecord record : PerformanceMonitor.activeCharts.values()) {
                PerformanceMonitor.showChartDefault(record.type, record.title, null);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the chart fields are null, and onEnterBackground(), onEnterForeground() and closeChart dereference them, so
        // none of those may run after onDestroy.
        this.typeListener = null;
        chart0.stopMove();
        chart0 = null;
        chart1.stopMove();
        chart1 = null;
        chart2.stopMove();
        chart2 = null;
        chart3.stopMove();
        chart3 = null;
    }


    /**
     * Does nothing when chartContainer is not set up yet or when all slots are visible, so a fifth
     * chart is simply not shown. It does not check whether the type is already on screen, so one
     * type can fill two slots. Example: with slots 0 and 1 visible and slot 2 GONE, the chart goes
     * into slot 2 and host.onChartAdded(2, type) follows.
     */
    public void showChart(int type, String title, int interval) {
        if (chartContainer == null)
            return;
        int index = -1;
        for (int i = 0; i < chartContainer.getChildCount(); i++) {
            if (chartContainer.getChildAt(i).getVisibility() == View.GONE) {
                index = i;
                break;
            }
        }

        if (index == -1) return;

        FrameLayout layout = (FrameLayout) chartContainer.getChildAt(index);
        layout.setVisibility(View.VISIBLE);
        LineChart linechart = layout.findViewWithTag("lineChart");
        // A new MetricSource is created for the type on every show.
        MetricSource source = PerformanceDataProvider.create(type);
        linechart.setPerformanceType(type);
        linechart.setTitle(title);
        linechart.setInterval(interval);
        linechart.setDataSource(source);
        linechart.startMove();

        // The host hears about the slot index only when isNormalMode() is false and a host was bound.
        if (!isNormalMode() && host != null)
            host.onChartAdded(index, type);
    }
    /**
     * Only visible slots are matched, the first by child order. If the type is not shown, nothing
     * changes, not even the flags below.
     */
    public void closeChart(int type) {
        if (chartContainer == null)
            return;
        int index = -1;
        for (int i = 0; i < chartContainer.getChildCount(); i++) {
            if (chartContainer.getChildAt(i).getVisibility() != View.GONE) {
                LineChart lineChart = chartContainer.getChildAt(i).
                        findViewWithTag("lineChart");
                if (lineChart.getPerformanceType() == type) {
                    index = i;
                    break;
                }
            }
        }

        if (index == -1)
            return;

        FrameLayout layout = (FrameLayout) chartContainer.getChildAt(index);
        layout.setVisibility(View.GONE);
        LineChart lineChart = layout.findViewWithTag("lineChart");
        lineChart.stopMove();
        // -1 marks the chart as closed, so a later click on its close button is ignored.
        lineChart.setPerformanceType(-1);

        // Clears the FloatPerformanceManager flag paired with the type. Any other type leaves all
        // four flags as they were.
        switch (type) {
            case DataSourceFactory.TYPE_FPS:
                FloatPerformanceManager.flagOne = false;
                break;
            case DataSourceFactory.TYPE_CPU:
                FloatPerformanceManager.flagTwo = false;
                break;
            case DataSourceFactory.TYPE_RAM:
                FloatPerformanceManager.flagThree = false;
                break;
            case DataSourceFactory.TYPE_NETWORK:
                FloatPerformanceManager.flagFour = false;
                break;
        }

        // The host gets the freed slot index, the same index it got from onChartAdded when the
        // slot was filled.
        if (!isNormalMode() && host != null) {
            host.onChartRemoved(index);
        }
    }
    public void setTypeListener(PerformanceTypeListener typeListener) {
        this.typeListener = typeListener;
    }
    /**
     * Clears the field only if the given listener is the current one, so removing an older
     * listener leaves a newer one in place.
     */
    public void removeTypeListener(PerformanceTypeListener typeListener) {
        if (this.typeListener != null && this.typeListener == typeListener) {
            this.typeListener = null;
        }
    }
    /**
     * Attaches a single-instance PerformanceHost overlay to the top activity, then reads it back
     * from DokitViewManager by simple class name. host takes that result even when it is null, and
     * then no host callbacks happen.
     */
    public final void bindHost() {
        DokitIntent launchParams = new DokitIntent(PerformanceHost.class, ActivityUtils.getTopActivity(), null, PerformanceHost.class.getSimpleName(), DoKitViewLaunchMode.SINGLE_INSTANCE);
        DokitViewManager.getInstance().attach(launchParams);

        this.host =
                (PerformanceHost) DokitViewManager.getInstance().getDoKitViews(ActivityUtils.getTopActivity()).get( PerformanceHost.class.getSimpleName());
        if (this.host != null) {
            this.host.setPerformanceView(this);
        }
    }
    @Override
    public boolean canDrag() {
        return false;
    }
    @Override
    public void initDokitViewLayoutParams(com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams config) {
        config.flags = DokitViewLayoutParams.FLAG_NOT_FOCUSABLE_AND_NOT_TOUCHABLE;
        // The overlay spans the whole window in both directions.
        config.width = DokitViewLayoutParams.MATCH_PARENT;
        config.height = DokitViewLayoutParams.MATCH_PARENT ;
    }
    public final void hideChartWraps() {
        // No-op when isNormalMode() is false, and the slots keep their visibility.
        if (!isNormalMode())
            return;
        // Charts are not stopped or reset here. onResume refills the slots right after, and
        // showChart overwrites each chart's type, title and source.
        chartWrap0.setVisibility(View.GONE);
        chartWrap1.setVisibility(View.GONE);
        chartWrap2.setVisibility(View.GONE);
        chartWrap3.setVisibility(View.GONE);
    }

    ///关闭按钮回调
    @Override
    public void onCloseClicked(int type) {
        // The listener hears of the close before the chart is removed. The title is rebuilt from
        // the type through getChartTitle, so activeCharts loses the entry only if the chart was
        // shown under that same title.
        if (type == -1) return;
        if (typeListener != null) {
            typeListener.onTypeClosed(type);
        }
        String title = PerformanceMonitor.getChartTitle(getContext(), type);
        PerformanceMonitor.closeChart(type, title);
    }
}
