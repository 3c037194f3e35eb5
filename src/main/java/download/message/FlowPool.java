/*
 * Spreads message snapshots over fixed one-thread queues so a task id's messages reach the shared
 * listener one at a time while other tasks use other queues. dispatch picks a queue and records
 * the id under the lock on flows, then submits the snapshot; the queue's thread calls the listener
 * and drops one entry of the id under that lock, so an id stays bound to its queue while any of
 * its messages is pending.
 */
package download.message;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

public class FlowPool {
    public final MessageDispatcher.MessageListener listener;
    public final List<FlowQueue> flows;

    public class FlowQueue {
        public final Executor executor;
        /**
         * One entry per dispatched message not yet handled, so an id can appear several times and
         * size() counts pending messages rather than distinct tasks.
         */
        public final List<Integer> taskIds = new ArrayList<>();

        public FlowQueue(int index) {
            this.executor = FileDownloadExecutors.newDefaultThreadPool(1, "Flow-" + index);
        }

        public void addTaskId(int id) {
            this.taskIds.add(id);
        }

        public void deliver(final MessageSnapshot snapshot) {
            this.executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    FlowPool.this.listener.onMessage(snapshot);
                    // taskIds is a plain ArrayList that dispatch reads on other threads, so it is
                    // changed only under the lock on flows.
                    synchronized (FlowPool.this.flows) {
                        taskIds.remove(Integer.valueOf(snapshot.getId()));
                    }
                }
            });
        }
    }

    public FlowPool(int poolSize, MessageDispatcher.MessageListener listener2) {
        this.listener = listener2;
        this.flows = new ArrayList();
        for (int i = 0; i < poolSize; i++) {
            this.flows.add(new FlowQueue(i));
        }
    }

    public void dispatch(MessageSnapshot messageSnapshot) {
        FlowQueue flow = null;
        try {
            synchronized (this.flows) {
                int id = messageSnapshot.getId();
                // Messages of a task stay on the flow that already handles it
                Iterator<FlowQueue> it = this.flows.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    FlowQueue flowQueue = it.next();
                    if (flowQueue.taskIds.contains(Integer.valueOf(id))) {
                        flow = flowQueue;
                        break;
                    }
                }
                // Otherwise take an idle flow, or else the one with the fewest tasks
                if (flow == null) {
                    int topSize = 0;
                    Iterator<FlowQueue> it2 = this.flows.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        FlowQueue flowQueue2 = it2.next();
                        // Example: sizes 2, 1, 3, 0 pick index 0, then index 1, then stop at the
                        // empty index 3.
                        if (flowQueue2.taskIds.size() <= 0) {
                            flow = flowQueue2;
                            break;
                        } else if (topSize == 0 || flowQueue2.taskIds.size() < topSize) {
                            topSize = flowQueue2.taskIds.size();
                            flow = flowQueue2;
                        }
                    }
                }
                flow.addTaskId(id);
            }
        } finally {
            // Runs after the lock is released, so the hand-off to the executor never holds flows.
            flow.deliver(messageSnapshot);
        }
    }
}
