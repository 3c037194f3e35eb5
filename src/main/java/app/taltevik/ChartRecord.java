package app.taltevik;

/** A chart that was asked for: its type, title and sampling interval. */
public class ChartRecord {
    public final int type;
    public final String title;
    public final int interval;

    public ChartRecord(int type, String title, int interval) {
        this.type = type;
        this.title = title;
        this.interval = interval;
    }
}
