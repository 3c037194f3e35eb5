/*
 * Keeps the calls of a log uploader (tags, source, single and async logs, errors) but accepts
 * every argument and keeps nothing, so callers can use it without any log being stored.
 */
package app.push.actions;

import android.content.Context;

import com.aliyun.sls.android.sdk.model.Log;

import java.util.Map;

/**
 * 空实现, 所有方法均不做任何操作
 */
public class LogUploader {

    public LogUploader(Context context, String action) {
    }

    public void setTags(Map<String, String> tags) {
    }

    public final void putLog(final Log log) {
    }

    public final void setSource(String class_){}

    public final void logError(final Throwable e) {
    }

    public final void putLogAsync(final Log log) {
    }
}
