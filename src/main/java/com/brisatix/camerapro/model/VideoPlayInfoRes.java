/*
 * Reply payload of getPlayInfo. It holds a VideoBase with metadata for the whole video and a list
 * of PlayInfo entries describing individual streams. All three top-level fields are plain
 * references that stay null until set. Most values in both nested classes are Strings, even ones
 * that read as numbers or times, so callers that sort or compute must parse them first.
 */
package com.brisatix.camerapro.model;

import java.util.List;

public class VideoPlayInfoRes {
    private String requestId;
    private VideoBase videoBase;
    /**
     * The getter returns this same list object, not a copy, so changes made through it show up
     * here. It is null, not empty, when never set.
     */
    private List<PlayInfo> playInfoList;

    public List<PlayInfo> getPlayInfoList() {
        return playInfoList;
    }

    public String getRequestId() {
        return requestId;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }

    public void setPlayInfoList(List<PlayInfo> playInfoList) {
        this.playInfoList = playInfoList;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setVideoBase(VideoBase videoBase) {
        this.videoBase = videoBase;
    }

    /**
     * Describes the video as a whole. Every field is a String, including duration and
     * creationTime, so any arithmetic or date handling needs parsing by the caller.
     */
    public static class VideoBase {
        private String coverURL;
        private String creationTime;
        private String duration;
        private String mediaType;
        /**
         * outputType and videoId share their names and String type with the fields of
         * VideoPlayInfoReq.
         */
        private String outputType;
        private String status;
        private String title;
        private String videoId;

        public String getCoverURL() {
            return coverURL;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public String getDuration() {
            return duration;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getOutputType() {
            return outputType;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setOutputType(String outputType) {
            this.outputType = outputType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }

    /**
     * Describes one stream of the video. Only width and height (int) and size (long) are numeric,
     * and these default to 0 when unset, so 0 cannot be told apart from a missing value. Every
     * other field is a String that stays null when unset.
     */
    public static class PlayInfo {
        /**
         * bitrate, duration and fps are Strings, so comparing them directly gives text order, not
         * numeric order. For example, "1200".compareTo("900") is negative because '1' sorts before
         * '9', which puts 1200 ahead of 900.
         */
        private String bitrate;
        private String creationTime;
        /**
         * Shares its name and String type with VideoPlayInfoReq.definition, so a stream can be
         * matched against the requested value with String.equals.
         */
        private String definition;
        private String duration;
        private String encrypt;
        private String format;
        private String fps;
        private int height;
        private String jobId;
        private String modificationTime;
        private String playURL;
        /**
         * Held as a long, so values above 2147483647 (the int maximum) fit without overflow.
         */
        private long size;
        private String status;
        private String streamType;
        private String watermarkId;
        private int width;

        public String getBitrate() {
            return bitrate;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public String getDefinition() {
            return definition;
        }

        public String getDuration() {
            return duration;
        }

        public String getEncrypt() {
            return encrypt;
        }

        public String getFormat() {
            return format;
        }

        public String getFps() {
            return fps;
        }

        public int getHeight() {
            return height;
        }

        public String getJobId() {
            return jobId;
        }

        public String getModificationTime() {
            return modificationTime;
        }

        public String getPlayURL() {
            return playURL;
        }

        public long getSize() {
            return size;
        }

        public String getStatus() {
            return status;
        }

        public String getStreamType() {
            return streamType;
        }

        public String getWatermarkId() {
            return watermarkId;
        }

        public int getWidth() {
            return width;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setFps(String fps) {
            this.fps = fps;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setModificationTime(String modificationTime) {
            this.modificationTime = modificationTime;
        }

        public void setPlayURL(String playURL) {
            this.playURL = playURL;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }

        public void setWatermarkId(String watermarkId) {
            this.watermarkId = watermarkId;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
