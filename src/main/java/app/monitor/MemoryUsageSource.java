/*
 * Reports memory usage as a percentage of the runtime's maximum heap, labelled with the raw figure
 * in megabytes.
 */
package app.monitor;

import app.taltevik.SystemMonitor;

import app.metric.Metric;

public class MemoryUsageSource implements MetricSource {

    public float maxMb;

    public MemoryUsageSource() {
        maxMb = (float) (1.0 * Runtime.getRuntime().maxMemory() / (1024 * 1024));
    }

    @Override
    public Metric read() {
        float memoryUsage = SystemMonitor.getInstance().getMemoryUsage();
        // For example, 128 used of 512 max gives value 25 and label "128MB".
        return Metric.of(memoryUsage / maxMb * 100, String.valueOf(Math.round(memoryUsage)) + "MB");
    }
}
