/*
 * Weex user-tracking adapter whose commit ignores every event, so nothing is reported from here.
 */
package app.weex;

import android.content.Context;

import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.common.WXPerformance;

import java.io.Serializable;
import java.util.Map;

public class WeexTrackAdapter implements IWXUserTrackAdapter {

    @Override
    public void commit(Context context, String eventId, String type, WXPerformance perf, Map<String, Serializable> params) {
        // 不做统计上报
    }

}
