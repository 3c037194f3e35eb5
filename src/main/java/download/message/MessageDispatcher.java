/*
 * Routes each download snapshot either straight to the current listener or through a FlowPool
 * built for that listener; setListener replaces both, and a null listener makes dispatch do
 * nothing.
 */
package download.message;

import com.liulishuo.filedownloader.message.IFlowDirectly;
import com.liulishuo.filedownloader.message.MessageSnapshot;

public class MessageDispatcher {
    /**
     * Both fields are volatile because setListener may run on a different thread from dispatch;
     * they are assigned one after the other, not together.
     */
    public volatile MessageListener listener;
    public volatile FlowPool flowPool;

    public static MessageDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public void dispatch(MessageSnapshot messageSnapshot) {
        // Completed snapshots (the flow-directly ones) skip the flow queues and go straight to the listener
        if (messageSnapshot instanceof IFlowDirectly) {
            if (listener != null) {
                listener.onMessage(messageSnapshot);
            }
            return;
        }
        if (flowPool != null) {
            flowPool.dispatch(messageSnapshot);
        }
    }

    public void setListener(MessageListener messageListener) {
        this.listener = messageListener;
        if (messageListener == null) {
            flowPool = null;
        } else {
            // Each non-null call builds a fresh five-queue pool; messages already submitted to the
            // previous pool still run on its threads.
            flowPool = new FlowPool(5, messageListener);
        }
    }

    public interface MessageListener {
        void onMessage(MessageSnapshot messageSnapshot);
    }

    public static final class InstanceHolder {
        public static final MessageDispatcher instance = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return instance;
        }
    }
}
