/*
 * Reads device temperature from the system monitor as a metric, labelled with the value rounded to
 * an integer.
 */
package app.monitor;

import app.taltevik.SystemMonitor;

import app.metric.Metric;

public class ThermalSource implements MetricSource {
    @Override
    public Metric read() {
        float temperature = SystemMonitor.getInstance().getTemperature();
        return Metric.of(temperature, String.valueOf(Math.round(temperature)));
    }
}
