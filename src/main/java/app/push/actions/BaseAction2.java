/*
 * Base for actions that keeps the target names; a null list becomes an empty mutable list, so
 * getTargets never returns null.
 */
package app.push.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有 Action 的基类, 必需实现 run(context) 方法
 */

public abstract class BaseAction2 implements Action {

    public List<String> targets;

    public BaseAction2(List<String> targets) {
        if (targets == null) {
            this.targets = new ArrayList<>();
        } else {
            this.targets = targets;
        }
    }

    @Override
    public List<String> getTargets() {
        return targets;
    }

}
