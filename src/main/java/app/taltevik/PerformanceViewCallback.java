package app.taltevik;

/** The chart view's close buttons: the type of the chart whose button was tapped. */
public interface PerformanceViewCallback {
    void onCloseClicked(int type);
}
