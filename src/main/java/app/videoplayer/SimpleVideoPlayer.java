/*
 * Player without a list to refresh: notifyDataChanged does nothing, so a play click goes straight
 * to starting playback.
 */
package app.videoplayer;

import android.content.Context;

public class SimpleVideoPlayer extends BaseVideoPlayer {
    public final Context context3;

    public SimpleVideoPlayer(Context context) {
        super(context);
        this.context3 = context;
        init();
    }

    public final void init() {


    }

    @Override
    public void notifyDataChanged() {
    }
}
