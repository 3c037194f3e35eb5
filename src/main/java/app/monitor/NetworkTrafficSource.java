/*
 * Turns the traffic counter's running byte total into a per-read delta, reported in KB rounded up,
 * with a formatted byte label.
 */
package app.monitor;

import app.format.ByteFormat;

import app.metric.Metric;

import app.traffic.TrafficCounter;

public class NetworkTrafficSource implements MetricSource {

    public static final String TAG = "NetworkDataSource";

    public long lastTotal = -1;

    // 获取到的是KB
    @Override
    public Metric read() {
        long currentTotal = TrafficCounter.getInstance().getTotalBytes();
        long interval = 0;
        // The first read (lastTotal is -1) and a total that went down both yield 0 instead of a
        // negative delta.
        if (lastTotal >= 0 && currentTotal >= lastTotal) {
            interval = currentTotal - lastTotal;
        }
        lastTotal = currentTotal;
        // A zero delta gets a null label; for example, 1500 bytes gives ceil(1.46) = 2 KB.
        return interval == 0 ? Metric.of((float) Math.ceil(interval / 1024.0F), null) :
                Metric.of((float) Math.ceil(interval / 1024.0F), ByteFormat.format(interval));
    }
}
