/*
 * Ties one host activity to a numeric instance id and forwards its lifecycle, result, menu and
 * permission callbacks to ModuleManager, which passes each event to the modules created under that
 * id. Ids come from a process-wide counter, so no two instances in the process share one.
 * Registering through ModuleManager.registerActivityListener only decides whether invoked modules
 * are handed this callback; dispatching by id works either way. onActivityDestroy sends the
 * destroy event first and then drops the id's listener and scoped modules.
 */
package app.invoke;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import bridge.ActivityEventListener;

import java.util.concurrent.atomic.AtomicInteger;

public class ModuleActivityCallback implements ActivityEventListener {

    /**
     * Shared by all instances. incrementAndGet makes the first id "1", the next "2", and so on,
     * with no duplicates even when threads race.
     */
    public static AtomicInteger ID_COUNTER = new AtomicInteger(0);

    public final String generateId() {
        return String.valueOf(ID_COUNTER.incrementAndGet());
    }

    public Context context;
    public final String instanceId;

    public ModuleActivityCallback(Context context) {
        this.instanceId = generateId();
        setContext(context);
    }

    public void unregister() {
        ModuleManager.unregisterScope(getInstanceId());
    }

    // for module dispatcher

    @Override
    public boolean onActivityBack() {
        // The boolean from dispatchActivityBack is discarded, so this method always reports false
        // to its caller.
        ModuleManager.dispatchActivityBack(getInstanceId());
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityCreate() {
        ModuleManager.dispatchActivityCreate(getInstanceId());
    }

    @Override
    public void onActivityDestroy() {
        // Destroy is dispatched first so the scoped modules still exist to receive it. unregister
        // then removes them along with the listener entry.
        ModuleManager.dispatchActivityDestroy(getInstanceId());
        unregister();
    }

    @Override
    public void onActivityPause() {
        ModuleManager.dispatchActivityPause(getInstanceId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ModuleManager.dispatchActivityResult(getInstanceId(), requestCode, resultCode, data);
    }

    @Override
    public void onActivityResume() {
        ModuleManager.dispatchActivityResume(getInstanceId());
    }



    @Override
    public void onActivityStart() {
        ModuleManager.dispatchActivityStart(getInstanceId());
    }

    @Override
    public void onActivityStop() {
        ModuleManager.dispatchActivityStop(getInstanceId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ModuleManager.dispatchCreateOptionsMenu(getInstanceId(), menu);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ModuleManager.dispatchRequestPermissionsResult(getInstanceId(), requestCode, permissions, grantResults);
    }


    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
