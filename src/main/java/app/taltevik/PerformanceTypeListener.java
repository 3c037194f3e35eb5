/*
 * Receives the chart type whose close button was pressed, before the chart closes.
 */
package app.taltevik;

public interface PerformanceTypeListener {
    void onTypeClosed(int type);
}
