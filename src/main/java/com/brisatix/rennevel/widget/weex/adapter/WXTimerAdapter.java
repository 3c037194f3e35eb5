/*
 * Runs repeating timers for Weex script and keeps them by identifier in one static map shared by
 * all callers. addTimer starts a PeriodicTask whose ticks invoke the script callback, then stores
 * it and shuts down any timer already held under the same identifier. stopTimer and stopAllTimers
 * shut the tasks down and remove their entries.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.weex.model.WeexResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import timer.PeriodicTask;

import app.weex.container.WeexPageHost;

public class WXTimerAdapter implements IWXObject {

    /**
     * Holds one running task per identifier; only the newest timer added under a key stays
     * reachable.
     */
    private static Map<String, PeriodicTask> timerMap = new HashMap<>();

    @JSMethod
    public static void addTimer(WeexPageHost container, Map<String, Object> map, final JSCallback callback) {
        // The interval defaults to 1000 and must arrive as an int; the same value goes to start
        // unchanged.
        long interval = map.containsKey("interval") ? (int)map.get("interval"):1000;
        // Without an identifier the key is the empty string. A new timer with an existing key
        // shuts the earlier timer down and replaces that map entry.
        String identifier = map.get("identifier") != null ? (String)map.get("identifier"):"";
        // repeatCount defaults to 0 and is passed straight to start.
        int repeatCount = map.containsKey("repeatCount") ? (int)map.get("repeatCount"):0;

        PeriodicTask task = new PeriodicTask(){

            @Override
            public void timeout() {
                if(callback != null){
                    // invokeAndKeepAlive keeps the callback usable, so every tick can reach the
                    // script.
                    callback.invokeAndKeepAlive(WeexResponse.data());
                }
            }
        };
        // The new task starts before the map is updated, so an older timer under the same key is
        // shut down only after this one is running.
        task.start(0l, interval, repeatCount);

        if(identifier != null){
            PeriodicTask previous = timerMap.put(identifier, task);
            if(previous != null){
                previous.shutDown();
            }
        }
    }

    @JSMethod
    public static void stopAllTimers(WeexPageHost container){
        // Removing through the iterator drops each entry during the loop without a
        // ConcurrentModificationException.
        Iterator<String> iterator = timerMap.keySet().iterator();
        while(iterator.hasNext()){
            String identifier = iterator.next();
            timerMap.get(identifier).shutDown();
            iterator.remove();
        }
    }

    @JSMethod
    public static void stopTimer(WeexPageHost container, Map<String, Object> map){
        // A missing "identifier" key or an unknown identifier leaves every timer running.
        if(map.containsKey("identifier")){
            String identifier = (String)map.get("identifier");
            if(timerMap.containsKey(identifier)){
                timerMap.get(identifier).shutDown();
                timerMap.remove(identifier);
            }
        }
    }
}
