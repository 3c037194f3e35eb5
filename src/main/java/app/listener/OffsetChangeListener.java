/*
 * Callback told of an offset change given as dx and dy.
 */
package app.listener;

public interface OffsetChangeListener {

    void onOffsetChanged(float dx, float dy);
}
