package app.monitor;

import com.didichuxing.doraemonkit.kit.performance.datasource.IDataSource;
import com.didichuxing.doraemonkit.kit.performance.widget.LineData;

import app.metric.Metric;

/**
 * 抽象出的Metric读取接口
 */

public interface MetricSource extends IDataSource {

    /**
     * Returns one sample per call; implementations may keep state between calls.
     */
    Metric read();

    /** The chart (dokit's LineChart) samples its source through createData. */
    @Override
    default LineData createData() {
        return read();
    }
}
