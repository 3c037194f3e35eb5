package app.push.actions;

import android.content.Context;

import java.util.List;

/**
 * 任务调度单元
 */

public interface Action {
    /**
     * names of the actions that this action should run after
     */
    List<String> getTargets();

    /**
     * Runs only after every action named in getTargets has been visited.
     */
    void run(Context context);
}
