/*
 * Keeps one video manager per string key in a static concurrent map. getInstance creates managers
 * lazily, and the static pauseAll, resumeAll, resumeAllWithSeek and releaseAll apply the same
 * action to every stored instance. Each instance method forwards to the current listener and does
 * nothing when there is none, except release, which also always releases the media player.
 */
package app.videoplayer;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按key管理的多实例视频播放管理器
 */
public class MutilListVideoManager extends com.shuyu.gsyvideoplayer.GSYVideoBaseManager {

    public static String TAG = "MutilListVideoManager";

    /**
     * A ConcurrentHashMap lets the unsynchronized pauseAll and resume loops iterate while other
     * threads add or remove entries without a ConcurrentModificationException. It also rejects
     * null keys, so removeInstance(null) throws.
     */
    public static Map<String, MutilListVideoManager> instances = new ConcurrentHashMap<>();

    public MutilListVideoManager() {
        init();
    }

    /**
     * 释放所有资源
     */
    public static synchronized void releaseAll() {
        if (instances.size() > 0) {
            for (Map.Entry<String, MutilListVideoManager> instance : instances.entrySet()) {
                instance.getValue().release();
            }
        }
        // Clearing after release makes the next getInstance for any key build a fresh manager.
        instances.clear();
    }

    /**
     * 获取key对应的实例，不存在时创建
     *
     * @param key 实例的key
     * @return 实例
     */
    public static synchronized MutilListVideoManager getInstance(String key) {
        // TextUtils.isEmpty is true for both null and "", so either one throws here.
        if (TextUtils.isEmpty(key)) throw new IllegalStateException("key not be empty");
        MutilListVideoManager videoManager = instances.get(key);
        // The lookup and insert together are atomic only because the method is synchronized on the
        // class.
        if (videoManager == null) {
            videoManager = new MutilListVideoManager();
            instances.put(key, videoManager);
        }
        return videoManager;
    }

    /**
     * 暂停切换，对应gsy的onVideoPause
     */
    public static void pauseAll() {
        if (instances.size() > 0) {
            for (Map.Entry<String, MutilListVideoManager> instance : instances.entrySet()) {
                instance.getValue().pause();
            }
        }
    }


    /**
     * 恢复播放，对应gsy的onVideoResume
     */

    public static void resumeAll() {
        if (instances.size() > 0) {
            for (Map.Entry<String, MutilListVideoManager> instance : instances.entrySet()) {
                instance.getValue().resume();
            }
        }
    }


    /**
     * 恢复播放，对应gsy的onVideoResume(seek)
     */

    public static void resumeAllWithSeek(boolean seek) {
        if (instances.size() > 0) {
            for (Map.Entry<String, MutilListVideoManager> instance : instances.entrySet()) {
                instance.getValue().resumeWithSeek(seek);
            }
        }
    }

    /**
     * Drops the mapping only. release is not called, so the removed manager's player is not
     * released here.
     */
    public static void removeInstance(String key) {
        instances.remove(key);
    }


    /**
     * 释放，通知播放完成并释放播放器
     */
    public void release() {
        // The listener is told of completion before the media player is released.
        if (listener() != null)
            listener().onCompletion();
        releaseMediaPlayer();
    }

    /**
     * 暂停切换，对应gsy的onVideoPause
     */
    public void pause() {
        if (listener() != null)
            listener().onVideoPause();
    }

    /**
     * 恢复播放，对应gsy的onVideoResume
     */

    public void resume() {
        if (listener() != null)
            listener().onVideoResume();
    }


    /**
     * 恢复播放，对应gsy的onVideoResume(seek)
     */

    public void resumeWithSeek(boolean seek) {
        if (listener() != null)
            listener().onVideoResume(seek);
    }
}
