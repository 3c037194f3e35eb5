/*
 * Registers the one navigation adapter class with WorkflowManager; init invokes this by
 * reflection.
 */
package com.brisatix.workflow;

import workflow2.WeexWorkflowHandler;

public final class WorkflowAdapterRegister {

    public static void loadAdapter(){
        WorkflowManager.registerAdapterClass(WeexWorkflowHandler.class);
    }
}
