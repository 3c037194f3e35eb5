/*
 * Content observer that reads the current volume through AudioUtils on every change notification
 * and passes it to the listener. setListener can replace the listener at any time, and while it is
 * null, changes are ignored. The two constants hold the name of the volume-change broadcast action
 * and of its stream-type extra.
 */
package com.brisatix.rennevel.push;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import audio.AudioUtils;

/***
 * 监听手机音量变化
 */
public class VolumeChangeObserver extends ContentObserver {

    /***
     * 实体的按键音量改变的广播
     */
    public final static String VOLUME_CHANGED_ACTION_NAME = "android.media.VOLUME_CHANGED_ACTION";
    /***
     * Intent Extra: 触发音量改变事件的流类型
     */
    public final static String VOLUME_STREAM_TYPE_EXTRA = "android.media.EXTRA_VOLUME_STREAM_TYPE";


    public Context context;
    public VolumeChangeListener listener;

    public VolumeChangeObserver(Context context, Handler handler, VolumeChangeListener listener) {
        // The handler passed to super decides which thread onChange is called on.
        super(handler);
        this.context = context;
        this.listener = listener;
    }


    public void setListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (listener != null) {
            // The volume is read fresh at each notification rather than taken from the change
            // itself, and selfChange does not affect what is reported.
            float volume = AudioUtils.getVolume(context);
            listener.onVolumeChanged(volume);
        }
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(float volume);
    }

}
