/*
 * Defines one static EasyFlow state machine that all `MqttConnectionManager` instances share as
 * context, with DISCONNECTED as the first state. Transitions: DISCONNECTED goes to CONNECTED on
 * `connection_established` or `connection_reestablished`. CONNECTED goes back to DISCONNECTED on
 * `connection_lost`. `terminate` from either state finishes in TERMINATED. Handlers run
 * synchronously on the thread that fires the event. A static `started` flag allows only one
 * running flow, which `start` claims and the final-state handler releases.
 */
package com.brisatix.pushservice.mqtt;

import au.com.ds.ef.EasyFlow;

import au.com.ds.ef.EventEnum;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.SyncExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

public class MqttStateMachine {
    public static final String TAG = "c";
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static final EasyFlow<MqttConnectionManager> flow = FlowBuilder.from(MqttState.DISCONNECTED)
            .transit(FlowBuilder.on(MqttEvent.connection_established).to(MqttState.CONNECTED)
                    .transit(FlowBuilder.on(MqttEvent.connection_lost).to(MqttState.DISCONNECTED),
                            FlowBuilder.on(MqttEvent.terminate).finish(MqttState.TERMINATED)
                    ),
                    FlowBuilder.on(MqttEvent.connection_reestablished).to(MqttState.CONNECTED),
                    FlowBuilder.on(MqttEvent.terminate).finish(MqttState.TERMINATED)

            );

    static {
        // Every entry into CONNECTED resubscribes all recorded topics, whether from a first
        // connect or a reconnect.
        flow.executor(new SyncExecutor()).whenEnter(MqttState.CONNECTED, context -> ((MqttConnectionManager) context).resubscribeAll())
                .<MqttConnectionManager>whenEvent(MqttEvent.connection_lost, c -> {
                    Logger.tag(TAG).log("lost connection, do reconnect after %s ms", String.valueOf(MqttConnectionManager.getReconnectDelay()));
                    // Uses the fixed 500 ms reconnect, not the growing backoff. The log shows the
                    // current backoff value.
                    c.scheduleReconnect();
                })
                .<MqttConnectionManager>whenEvent(MqttEvent.connection_reestablished, c -> {
                    Logger.tag(TAG).log("connection reestablished");
                    MqttConnectionManager.resetReconnectDelay();
                })
                .<MqttConnectionManager>whenFinalState((s, c) -> {
                    Logger.tag(TAG).log("flow finish");
                    markTerminated();
                    c.disconnect();
                });
    }

    public static void start(MqttConnectionManager connectionManager) {
        // A second call while a flow is running is ignored, even for another manager.
        if (MqttStateMachine.started.compareAndSet(false, true)) {
            flow.start(true, connectionManager);
        }
    }

    public static void markTerminated() {
        // Throws if the flow is not marked started. On success it sets `started` back to false.
        if (!started.compareAndSet(true, false)) {
            throw new IllegalStateException("cannot terminate before start");
        }
    }

    public enum MqttState implements StateEnum {
        CONNECTED,
        DISCONNECTED,
        TERMINATED
    }

    public enum MqttEvent implements EventEnum {
        connection_established,
        connection_lost,
        connection_reestablished,
        connection_reconnect_fail,
        connectivity_change,
        terminate;

        MqttEvent() {
        }
    }
}
