package app.monitor;

/** The readings behind a chart type: 1 network traffic, 2 CPU, 3 memory; any other a fixed load. */
public class PerformanceDataProvider {

    public static MetricSource create(int type) {
        switch (type) {
            case 1:
                return new NetworkTrafficSource();
            case 2:
                return new CpuUsageSource();
            case 3:
                return new MemoryUsageSource();
            default:
                return new FixedLoadSource();
        }
    }
}
