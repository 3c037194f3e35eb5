/*
 * Callback told which OffsetView an offset was set on.
 */
package app.listener;

import app.widget.OffsetView;

public interface OffsetSetListener {

    void onOffset(OffsetView source);
}
