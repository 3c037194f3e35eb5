/*
 * Keeps a binding to an external POS service, reached through AIDL in another package, and passes
 * its interface to PosServiceAgent. onStartCommand waits 500 ms on the main handler, then binds
 * and starts a background rebind loop. The loop retries the bind every few seconds until a
 * connection shows up or the retry limit is passed. A disconnect clears the agent's reference and
 * starts a new bind and a new loop. posService, bound, repeatCount and rebindThread are shared
 * between these paths, and changes to rebindThread are guarded by locking on the service instance.
 */
package com.brisatix.rennevel.pos.controller;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.posService.aidlservice.IBrisaTixPosService;
import com.brisatix.posService.aidlservice.IBrisaTixPosServiceCallBack;

import handler.MainHandler;
import logging.Logger;
import pos.printservice.PosServiceAgent;

public class BrisaTixPosLocalService extends Service {
    public static final String LOG_TAG = "BrisaTixPos-LocalService";

    public static final String POS_PACKAGE = "com.brisatix.posService";
    public static final String POS_ACTION = "com.brisatix.posService.aidl";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_STORE_ID = "store_id";
    public static final String EXTRA_DEVICE_SN = "device_sn";

    /**
     * Set in onServiceConnected and nulled on disconnect; the rebind loop reads it to decide
     * whether another bind attempt is needed.
     */
    public IBrisaTixPosService posService;
    /**
     * Stop flag for the rebind loop rather than a true connection state: it also becomes true when
     * retries run out, and startRebindLoop resets it to false.
     */
    public boolean bound = false;
    /**
     * Number of bind retries in the current loop; it also lengthens the sleep between attempts.
     */
    public int repeatCount = 0;

    /**
     * Because the loop stops only once repeatCount > MAX_REPEAT_COUNT, up to 11 retries run
     * (counts 1 to 11) before it gives up.
     */
    public static final int MAX_REPEAT_COUNT = 10;

    /**
     * Each loop thread keeps running only while this field still points to itself, so assigning a
     * new thread or null retires the old one.
     */
    private volatile Thread rebindThread;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes the same lock the loop uses for its identity check, so after this block a sleeping
        // loop thread sees the null and exits.
        synchronized (this) {
            if (rebindThread != null) {
                rebindThread.interrupt();
                rebindThread = null;
            }
        }
        // Unregister only when a connection exists. After a disconnect, posService is already
        // null. The binding itself is released in every case.
        try {
            unbindService(posConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (posService != null) {
            try {
                posService.unregisterCallBack(posCallBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
        Logger.tag(LOG_TAG).info("onDestroy");
        PosServiceAgent.getInstance().clearPrintState();
    }

    /**
     * 弃用。
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.tag(LOG_TAG).info("onStartCommand");
        // The bind and the first loop start run on the main handler after 500 ms, not inside
        // onStartCommand.
        MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindPosService();
                startRebindLoop();
            }
        }, 500);
        // START_STICKY makes the system recreate the service after it is killed and call
        // onStartCommand again, which repeats the bind.
        return START_STICKY;
    }

    /**
     * For a remote caller these methods run on binder threads. onReport passes codes 0 and 1 to
     * the agent as print status and logs any other code as a POS event.
     */
    public IBrisaTixPosServiceCallBack posCallBack = new IBrisaTixPosServiceCallBack.Stub() {
        @Override
        public void onResponse(String req_id, String val) throws RemoteException {
            Logger.tag(LOG_TAG).info("onResponse: %s", req_id + " : " + val);
        }

        @Override
        public void onReport(int code, String status) throws RemoteException {
            Logger.tag(LOG_TAG).info("onReport: %s", "code = " + code + " status= " + status);
            if (code == 0 || code == 1) {
                PosServiceAgent.getInstance().reportPrintStatus(code, status, false);
            } else {
                PosServiceAgent.getInstance().logPosEvent(null, status);
            }
        }
    };

    public ServiceConnection posConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.tag(LOG_TAG).info("onServiceConnected");
            posService = IBrisaTixPosService.Stub.asInterface(service);
            if (posService != null) {
                try {
                    // A failed registration is only printed; the agent still gets the interface
                    // and bound still turns true.
                    posService.registerCallBack(posCallBack);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                PosServiceAgent.getInstance().bindPosService(posService);
                // Setting bound lets a running rebind loop end at its next while check.
                bound = true;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.tag(LOG_TAG).info("onServiceDisconnected");
            // Nulling the reference makes later loop checks retry. The rebind is posted to the
            // main handler, and a fresh loop starts there with its count reset to 0.
            posService = null;
            PosServiceAgent.getInstance().setPosService(null);
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    Logger.tag(LOG_TAG).error("异常断开，重新绑定PosService");
                    PosServiceAgent.getInstance().logPosEvent(null,"异常断开，重新绑定PosService");
                    bindPosService();
                    startRebindLoop();
                }
            });
        }
    };

    /**
     * Builds an intent limited to the POS package and action, carrying the caller package, store
     * id and device SN. It starts the service first, using a foreground start on Android O and
     * later, and then binds with BIND_AUTO_CREATE. Any exception is logged and swallowed, so
     * recovery relies on the rebind loop.
     */
    public final void bindPosService() {
        try {
            Logger.tag(LOG_TAG).info("bindPosService");
            final Intent intent = new Intent();
            intent.setPackage(POS_PACKAGE);
            intent.setAction(POS_ACTION);
            intent.putExtra(EXTRA_FROM, getPackageName());
            intent.putExtra(EXTRA_STORE_ID, PosMMKV.getStoreId());
            intent.putExtra(EXTRA_DEVICE_SN, PosMMKV.getDeviceSn());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                startForegroundService(intent);
            } else {
                startService(intent);
            }
            bindService(intent, posConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.tag(LOG_TAG).error("bindPosService error!");
        }
    }

    /**
     * Resets the flags and interrupts any earlier loop thread. The interrupt breaks its sleep, the
     * exception is swallowed, and the identity check in its while condition then ends it.
     */
    public final synchronized void startRebindLoop() {
        bound = false;
        repeatCount = 0;
        if (rebindThread != null) {
            rebindThread.interrupt();
        }
        rebindThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!bound && rebindThread == Thread.currentThread()) {
                    try {
                        // Sleeps 5 s plus 1 s for every two retries: repeatCount 0 or 1 gives 5 s,
                        // 2 gives 6 s, 10 gives 10 s.
                        Thread.sleep(5 * 1000 + (repeatCount / 2) * 1000);
                        synchronized (BrisaTixPosLocalService.this) {
                            // A newer loop may have replaced this thread during the sleep, so the
                            // check is repeated under the lock before doing anything.
                            if (rebindThread != Thread.currentThread()) {
                                return;
                            }
                            if (repeatCount > MAX_REPEAT_COUNT) {
                                // Gives up by setting the stop flag; continue goes back to the
                                // while condition, which then ends the loop.
                                bound = true;
                                continue;
                            }
                            if (posService == null) {
                                repeatCount++;
                                Logger.tag(LOG_TAG).info("重新尝试绑定PosService... repeatCount=" + repeatCount);
                                bindPosService();
                            } else {
                                Logger.tag(LOG_TAG).info("绑定PosService成功，停止检测");
                                bound = true;
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });
        rebindThread.start();
    }

    /**
     * Starts the service through an explicit component built from POS_PACKAGE and POS_ACTION with
     * the same extras, then binds 300 ms later on the main handler. No rebind loop is started
     * here.
     */
    public final void restartPosService() {
        try {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(POS_PACKAGE, POS_ACTION));
            intent.putExtra(EXTRA_FROM, getPackageName());
            intent.putExtra(EXTRA_STORE_ID, PosMMKV.getStoreId());
            intent.putExtra(EXTRA_DEVICE_SN, PosMMKV.getDeviceSn());
            startService(intent);
            MainHandler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindPosService();
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
