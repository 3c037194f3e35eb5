package com.brisatix.rennevel.im.cache;

import lombok.Data;

/**
 * The state of the conversation list's "turn on notifications" notice for one user: whether it
 * is still to be shown the first time, whether it is shown, and when it was shown or closed.
 */
@Data
public class IMNotification {
    private boolean firstShowNotice = true;
    private boolean showNotice;
    private long showNoticeTime;
    private long closeNoticeTime;
}
