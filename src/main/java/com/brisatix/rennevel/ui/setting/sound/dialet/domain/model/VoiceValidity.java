/*
 * Pairs a voice key with its URL, local path and a boolean result, and chained setters let callers
 * build it in one expression. The fields stay null, and result stays false, until they are set.
 */
package com.brisatix.rennevel.ui.setting.sound.dialet.domain.model;

import com.brisatix.rennevel.data.model.IBean;

public class VoiceValidity implements IBean {

    private String key;
    private String url;
    private String localPath;
    private boolean result;

    public String getKey() {
        return key;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reports false until setResult(true) is called.
     */
    public boolean isResult() {
        return result;
    }

    public VoiceValidity setKey(String key) {
        this.key = key;
        return this;
    }

    public VoiceValidity setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public VoiceValidity setResult(boolean result) {
        this.result = result;
        return this;
    }

    public VoiceValidity setUrl(String url) {
        this.url = url;
        return this;
    }
}
