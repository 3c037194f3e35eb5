// Stand-in for the Weex SDK (not served by any registry): the performance record passed to IWXUserTrackAdapter.commit.
package com.taobao.weex.common;

public class WXPerformance {
}
