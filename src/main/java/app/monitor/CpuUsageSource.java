/*
 * Reads current CPU usage from the system monitor as a metric, labelled as a rounded percentage.
 */
package app.monitor;

import app.taltevik.SystemMonitor;

import app.metric.Metric;

public class CpuUsageSource implements MetricSource {

    @Override
    public Metric read() {
        float cpuUsage = SystemMonitor.getInstance().getCpuUsage();
        return Metric.of(cpuUsage, String.valueOf(Math.round(cpuUsage)) + "%");
    }
}
