/*
 * Abstract layer that only forwards the context to BaseVideoPlayer, leaving notifyDataChanged to
 * subclasses.
 */
package app.videoplayer;

import android.content.Context;

public abstract class ContextVideoPlayer extends BaseVideoPlayer {
    /**
     * @param context 上下文
     */
    public ContextVideoPlayer(Context context) {
        super(context);
    }

}
