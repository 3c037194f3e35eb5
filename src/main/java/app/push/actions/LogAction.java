/*
 * Action that logs its message at info level under its own tag; toString shows both when the
 * action is printed.
 */
package app.push.actions;

import android.content.Context;

import logging.Logger;

import java.util.List;

/**
 * 打印日志
 */

public class LogAction extends BaseAction2 {

    public LogAction(List<String> targets, String tag, String message) {
        super(targets);
        this.tag = tag;
        this.message = message;
    }

    /**
     * Public and mutable; run reads them on each call, so changes after construction take effect.
     */
    public String tag;
    public String message;

    @Override
    public void run(Context context) {
        Logger.forTag(this.tag).info(message);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LogAction{");
        sb.append("tag='").append(tag).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
