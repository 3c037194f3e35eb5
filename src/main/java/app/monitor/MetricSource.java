package app.monitor;

import app.metric.Metric;

/**
 * 抽象出的Metric读取接口
 */

public interface MetricSource {

    /**
     * Returns one sample per call; implementations may keep state between calls.
     */
    Metric read();
}
