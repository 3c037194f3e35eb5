package com.brisatix.pushservice.mqtt;

import au.com.ds.ef.a_2;

import e.b_2;
import e.c_2;
import e.d_2;
import e.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger2;

/**
 * One process-wide flow held in static fields, so only one manager drives it at a time.
 */
public class MqttStateMachine {
    public static final String TAG = "c";
    /**
     * True from start until the flow finishes; prevents starting the flow twice.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static final a_2<MqttConnectionManager> flow = c_2.a(MqttState.DISCONNECTED)
            .d(c_2.b(MqttEvent.connection_established).b(MqttState.CONNECTED)
                    .h(c_2.b(MqttEvent.connection_lost).b(MqttState.DISCONNECTED),
                            c_2.b(MqttEvent.terminate).a(MqttState.TERMINATED)
                    ),
                    c_2.b(MqttEvent.connection_reestablished).b(MqttState.CONNECTED),
                    c_2.b(MqttEvent.terminate).a(MqttState.TERMINATED)

            );

    static {
        // Entering CONNECTED re-subscribes every recorded topic, including topics added while
        // offline.
        flow.h(new e_2()).w(MqttState.CONNECTED, context -> ((MqttConnectionManager) context).resubscribeAll())
                .z(MqttEvent.connection_lost, c -> {
                    Logger2.tag(TAG).log("lost connection, do reconnect after %s ms", String.valueOf(MqttConnectionManager.getReconnectDelay()));
                    // Waits the fixed 500 ms of scheduleReconnect, not the logged reconnectDelay.
                    c.scheduleReconnect();
                })
                .z(MqttEvent.connection_reestablished, c -> {
                    Logger2.tag(TAG).log("connection reestablished");
                    MqttConnectionManager.resetReconnectDelay();
                })
                .B((s, c) -> {
                    Logger2.tag(TAG).log("flow finish");
                    // Clears started before disconnecting, so start can run the flow again
                    // afterwards.
                    markTerminated();
                    c.disconnect();
                });
    }

    public static void start(MqttConnectionManager connectionManager) {
        // A call made while the flow is already started is ignored.
        if (MqttStateMachine.started.compareAndSet(false, true)) {
            flow.r(true, connectionManager);
        }
    }

    public static void markTerminated() {
        // Throws when the flow was never started or was already marked terminated.
        if (!started.compareAndSet(true, false)) {
            throw new IllegalStateException("cannot terminate before start");
        }
    }

    public enum MqttState implements d_2 {
        CONNECTED,
        DISCONNECTED,
        TERMINATED
    }

    public enum MqttEvent implements b_2 {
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
