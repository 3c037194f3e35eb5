package com.brisatix.rennevel.push.aldafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A phone-setting task for the accessibility helper: a name and its steps in order, each step a
 * target (a page, a label to tap) with the action to perform on it. Sent to the helper in an Intent.
 */
public class Task implements Serializable {
    public String taskName;
    public final List<Step> steps = new ArrayList<>();

    public static class Step implements Serializable {
        public final String target;
        public final int action;

        public Step(String target, int action) {
            this.target = target;
            this.action = action;
        }

        public String getTarget() {
            return target;
        }

        public int getAction() {
            return action;
        }
    }

    public String getTaskName() {
        return taskName;
    }

    public Task setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public Task addStep(String target, int action) {
        steps.add(new Step(target, action));
        return this;
    }

    public List<Step> getSteps() {
        return steps;
    }
}
