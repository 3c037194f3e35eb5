package app.metric;

import com.didichuxing.doraemonkit.kit.performance.widget.LineData;

/** One sample of a performance chart: its value (the chart's scale) and the label drawn with it. */
public class Metric extends LineData {

    public Metric(float value, String label) {
        super(value, label);
    }

    public static Metric of(float value, String label) {
        return new Metric(value, label);
    }
}
