/*
 * Supplies a constant metric of 50 with label "50", whatever the actual system load.
 */
package app.monitor;

import app.metric.Metric;

public class FixedLoadSource implements MetricSource {
    @Override
    public Metric read() {
        float load = 50;
        return Metric.of(load, String.valueOf(Math.round(load)));
    }
}
