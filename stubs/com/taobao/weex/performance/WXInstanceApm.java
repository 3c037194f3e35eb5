// Stand-in for the Weex SDK (not served by any registry): the per-instance performance tracker; with no analytics service behind it, nothing is recorded.
package com.taobao.weex.performance;

public class WXInstanceApm {
    public void updateDiffStats(String name, double diff) {
    }

    public void actionNetRequest() {
    }

    public void actionNetResult(boolean succeed, String errorCode) {
    }
}
