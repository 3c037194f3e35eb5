/*
 * Tracks one recording slot: name, key and resource id are fixed at construction, while local
 * path, URL, file name, timeout and the recorded and play flags change as recording proceeds.
 * Setters return this for chaining.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class SoundRecordDetail implements IBean {

    /**
     * These final fields make a slot's identity unchangeable, so a different key needs a new
     * object.
     */
    private final String name;
    //录音对应tts的实际id
    private final String key;
    private final int resId;
    private String localPath;
    private String url;
    //录音总时长
    private long timeOut = 1500;
    /**
     * New slots start unrecorded and not playing.
     */
    private boolean isRecorded = false;
    private String soundFileName;
    private boolean play = false;
    /**
     * Stores its arguments without null checks.
     */
    public SoundRecordDetail(String name, String key, int resId) {
        this.name = name;
        this.key = key;
        this.resId = resId;
    }

    public String getKey() {
        return key;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public String getSoundFileName() {
        return soundFileName;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlay() {
        return play;
    }

    public boolean isRecorded() {
        return isRecorded;
    }

    public SoundRecordDetail setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public SoundRecordDetail setPlay(boolean play) {
        this.play = play;
        return this;
    }

    public SoundRecordDetail setRecorded(boolean recorded) {
        isRecorded = recorded;
        return this;
    }

    public SoundRecordDetail setSoundFileName(String soundFileName) {
        this.soundFileName = soundFileName;
        return this;
    }

    /**
     * Replaces the 1500 default with no range check, so zero or negative values are stored as
     * given.
     */
    public SoundRecordDetail setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public SoundRecordDetail setUrl(String url) {
        this.url = url;
        return this;
    }
}
