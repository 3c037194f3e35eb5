// Stand-in for ByteDance AppLog (not served by any registry): what to do with one event.
package com.bytedance.applog.event;

public enum EventPolicy {
    ACCEPT,
    DENY
}
