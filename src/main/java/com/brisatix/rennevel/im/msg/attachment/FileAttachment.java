package com.brisatix.rennevel.im.msg.attachment;

import com.brisatix.rennevel.im.util.storage.StorageType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An attachment kept as a file: its local path, size, display name (the name it is uploaded
 * under), extension, remote url once uploaded, and the upload progress in percent. Subclasses
 * add their own keys through load and save.
 */
public abstract class FileAttachment extends MsgAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_SIZE = "size";
    private static final String KEY_NAME = "name";
    private static final String KEY_EXT = "ext";
    private static final String KEY_URL = "url";

    public String path;
    public long size;
    public String displayName;
    public String extension;
    public String url;
    public int progress;

    public FileAttachment() {
    }

    /** Reads the attachment from its JSON text; text that is no JSON object leaves it empty. */
    public FileAttachment(String attach) {
        try {
            JSONObject json = new JSONObject(attach);
            path = json.optString(KEY_PATH, null);
            size = json.optLong(KEY_SIZE);
            displayName = json.optString(KEY_NAME, null);
            extension = json.optString(KEY_EXT, null);
            url = json.optString(KEY_URL, null);
            load(json);
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public abstract void load(JSONObject json);

    public abstract void save(JSONObject json);

    public abstract StorageType storageType();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
