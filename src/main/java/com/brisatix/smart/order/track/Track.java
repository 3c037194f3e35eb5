/*
 * Analytics callbacks: clicks with an action code, tab switches with a side flag, and named events
 * with parameters.
 */
package com.brisatix.smart.order.track;

import android.view.View;

import java.util.Map;

public interface Track {

    void onClick(View view, int action, CharSequence categoryId);

    void onSwitch(CharSequence tab, boolean isLeft);

    void track(String eventId, Map<String, Object> params);
}
