/*
 * Intent extra names under which the workflow code stores a screen's own workflow id, its
 * back-navigation target and that target's parameters.
 */
package com.brisatix.workflow;

public class WorkflowKeys {

    public static class IntentKeys {
        public static final String workflowId = "workflow_id";
        public static final String ownerWorkflowId = "owner_workflow_id";
        public static final String backWorkflowId = "back_workflow_id";
        public static final String backWorkflowParams = "back_workflow_params";
        public static final String backWorkflowIdExist = "back_workflow_id_exist";
    }
}
