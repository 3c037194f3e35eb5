package flow;

import java.util.ArrayList;
import java.util.List;

/**
 * The workflows (multi-page business flows started from web pages) that the user entered in this
 * run of the app, in the order they were entered.
 */
public class WorkflowManager {
    private static final WorkflowManager INSTANCE = new WorkflowManager();

    private final List<String> workflows = new ArrayList<>();

    public static WorkflowManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordWorkflow(String workflowId) {
        workflows.remove(workflowId);
        workflows.add(workflowId);
    }
}
