package session;

/** The workflow that the user is in now, as the last Weex page that set one named it. */
public class WorkflowSession {
    private static final WorkflowSession INSTANCE = new WorkflowSession();

    private String workflowId;

    public static WorkflowSession getInstance() {
        return INSTANCE;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }
}
