/*
 * Holds one downloadable dialect voice pack: server metadata such as size, URLs, checksum and
 * priority, plus client state for download status, progress and whether it has been played. Every
 * setter returns this so calls can chain. The no-argument constructor copies the static DEFAULT_ID
 * when it runs, so setDefaultId only affects instances created after it is called. New entries
 * start in status DOWNLOAD with progress 0.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class Dialect implements IBean {

    /**
     * Shared by all instances and read only by the no-argument constructor; changing it later
     * leaves existing objects untouched.
     */
    public static long DEFAULT_ID = 0;

    public static long getDefaultId() {
        return DEFAULT_ID;
    }

    public static void setDefaultId(long id) {
        DEFAULT_ID = id;
    }

    /**
     * Builds the default entry with the current DEFAULT_ID and a fixed built-in name; the other
     * text fields stay null.
     */
    public Dialect() {
        this.id = DEFAULT_ID;
        this.name = "App自带语音";
    }

    /**
     * The boxed id is unboxed into the primitive field, so passing a null id throws
     * NullPointerException.
     */
    public Dialect(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long id;
    public String name;
    public String intro;
    public String remark;
    public long byteSize;
    public String packUrl;
    public String previewUrl;
    public String crc64Checksum;
    public long priority;
    public String ctime;
    public String mtime;
    public boolean disabled;
    /**
     * Unlike the public fields, progress is reachable only through getProgress and setProgress,
     * and neither checks its range.
     */
    private int progress = 0;
    public boolean played = false;

    /**
     * Each new entry starts as not downloaded.
     */
    public DialectStatus status = DialectStatus.DOWNLOAD;

    public long getByteSize() {
        return byteSize;
    }

    public String getCrc64Checksum() {
        return crc64Checksum;
    }

    public String getCtime() {
        return ctime;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public long getPriority() {
        return priority;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * Setters store the value unchecked and return this, so for example new
     * Dialect().setId(3).setName(n) builds an entry in one expression.
     */
    public Dialect setByteSize(long byteSize) {
        this.byteSize = byteSize;
        return this;
    }

    public Dialect setCrc64Checksum(String crc64Checksum) {
        this.crc64Checksum = crc64Checksum;
        return this;
    }

    public Dialect setCtime(String ctime) {
        this.ctime = ctime;
        return this;
    }

    public Dialect setDisabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }

    public Dialect setId(long id) {
        this.id = id;
        return this;
    }

    public Dialect setIntro(String intro) {
        this.intro = intro;
        return this;
    }

    public Dialect setMtime(String mtime) {
        this.mtime = mtime;
        return this;
    }

    public Dialect setName(String name) {
        this.name = name;
        return this;
    }

    public Dialect setPackUrl(String packUrl) {
        this.packUrl = packUrl;
        return this;
    }

    public Dialect setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
        return this;
    }

    public Dialect setPriority(long priority) {
        this.priority = priority;
        return this;
    }

    public Dialect setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public boolean isPlayed() {
        return played;
    }

    public Dialect setPlayed(boolean played) {
        this.played = played;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public Dialect setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public DialectStatus getStatus() {
        return status;
    }

    public Dialect setStatus(DialectStatus status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // Omits progress, played and status, so two entries that differ only in client state print
        // the same.
        return "Dialect{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", intro='" + intro + '\'' +
                ", remark='" + remark + '\'' +
                ", byteSize=" + byteSize +
                ", packUrl='" + packUrl + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", crc64Checksum='" + crc64Checksum + '\'' +
                ", priority=" + priority +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", disabled=" + disabled +
                '}';
    }
}
