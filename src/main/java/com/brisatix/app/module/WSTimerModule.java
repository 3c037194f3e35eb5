/*
 * Runs repeating callbacks for the bridge using PeriodicTask. addTimer starts a task and files it
 * in a static map keyed by identifier. stopTimer and stopAllTimers shut tasks down and drop their
 * entries. The map is shared across all module instances, and onActivityDestroy empties it.
 */
package com.brisatix.app.module;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import timer.PeriodicTask;

import callback.InvokeCallback;

import app.bridge3.BridgeMethod;

public class WSTimerModule extends WSBaseModule {
    /**
     * Static, so every module instance sees and stops the same timers. A reused identifier
     * shuts the earlier timer down and replaces its entry.
     */
    private static Map<String, PeriodicTask> timerMap = new HashMap<>();
    @Override public String moduleName() {
        return "wsTimer";
    }

    @BridgeMethod public void addTimer(Map<String, Object> params, final InvokeCallback callback) {

        if (params == null || params.keySet().size() == 0) {
            return;
        }

        // Defaults when keys are absent: interval 1000 and repeatCount 0, both passed straight to
        // PeriodicTask.start.
        long interval = 1000;
        if (params.containsKey("interval")) {
            interval = (int)params.get("interval");
        }

        // Without an identifier the key is "", so two unnamed timers share one slot: the second
        // addTimer shuts down the first.
        String identifier = "";
        if (params.get("identifier") != null) {
            identifier = (String)params.get("identifier");
        }

        int repeatCount = 0;
        if (params.containsKey("repeatCount")) {
            repeatCount = (int)params.get("repeatCount");
        }

        // Each tick sends a null response, so the callback gets only a signal, with no count or
        // payload.
        PeriodicTask timer = new PeriodicTask() {
            @Override public void timeout() {
                if (callback != null) {
                    callback.onResponse(null);
                }
            }
        };

        // The task starts before it is registered, and any older task under the same identifier is
        // shut down only after the new one is running.
        timer.start(0, interval, repeatCount);

        if (identifier != null) {
            PeriodicTask previous = timerMap.put(identifier, timer);
            if (previous != null) {
                previous.shutDown();
            }
        }
    }

    @BridgeMethod public void stopAllTimers() {
        // Removes entries through the iterator so the map can change during the loop without a
        // ConcurrentModificationException.
        Iterator<String> iterator = timerMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (timerMap.containsKey(key)) {
                timerMap.get(key).shutDown();
                iterator.remove();
            }
        }
    }

    @BridgeMethod public void stopTimer(Map<String, Object> params) {
        if (params == null || params.keySet().size() == 0) {
            return;
        }

        if (params.containsKey("identifier")) {
            String identifier = (String) params.get("identifier");
            if (timerMap.containsKey(identifier)) {
                timerMap.get(identifier).shutDown();
                timerMap.remove(identifier);
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Because timerMap is static, destroying one activity's module stops timers started by
        // every instance.
        stopAllTimers();
    }
}
