/*
 * Binds to a given service class and talks to it through Messengers. Once connected it sends the
 * initial status. sendStatus sends a status code as the message's what, with the local messenger
 * as replyTo. disconnect sends STOPPED and unbinds. Status sends before the service is connected
 * are silently dropped.
 */
package app.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * 语音播报服务连接
 */
public class SoundServiceConnection implements ServiceConnection {

    public final Context context;
    public final Class<?> serviceClass;
    public Messenger localMessenger;
    public Messenger serviceMessenger;

    /**
     * Sent to the service as soon as onServiceConnected runs.
     */
    public int initialStatus;
    /**
     * Set on connection and cleared on disconnect. Together with bound, it decides whether
     * unbindService is called.
     */
    public volatile boolean connected;
    private boolean bound;

    public SoundServiceConnection(Context context, Class<?> serviceClass, int initialStatus) {
        this.context = context;
        this.localMessenger = new Messenger(new IncomingHandler());
        this.serviceClass = serviceClass;
        this.initialStatus = initialStatus;
    }

    public void bindSoundService() {
        Intent intent = new Intent(context, serviceClass);
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    public Messenger getLocalMessenger() {
        return localMessenger;
    }

    public Messenger getServiceMessenger() {
        return serviceMessenger;
    }

    public void sendStatus(int status) {
        if (localMessenger == null || serviceMessenger == null) return;

        // The status code travels as the what field; for example STATUS_LOW_VOLUME is sent as what
        // 3.
        Message msg = Message.obtain(null, status);
        msg.replyTo = localMessenger;
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        // STOPPED is sent while the connection is still bound. Unbinding happens whenever
        // bindSoundService has run, even before onServiceConnected.
        sendStatus(SoundStatus.STATUS_STOPPED);
        if (bound || connected) {
            context.unbindService(this);
            connected = false;
            bound = false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        serviceMessenger = new Messenger(service);
        connected = true;
        // The first message on every connection carries initialStatus.
        sendStatus(initialStatus);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the STOPPED message is sent here; serviceMessenger and connected keep their values.
        sendStatus(SoundStatus.STATUS_STOPPED);
    }

    /**
     * Receives replies through replyTo but handles no message codes. It is created with the
     * no-argument Handler constructor, so the constructing thread must have a Looper.
     */
    public static class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    }
}
