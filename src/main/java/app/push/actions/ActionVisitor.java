/*
 * Callback that ActionRunner.dispatch calls once per action, in sorted order.
 */
package app.push.actions;

/**
 * Action 访问者
 */

public interface ActionVisitor {
    void visit(Action action);
}
