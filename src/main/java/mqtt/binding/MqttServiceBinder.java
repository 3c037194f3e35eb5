/*
 * Binds to an MQTT push service and talks to it through Android Messengers. onServiceConnected
 * stores the service Messenger, marks the binder bound, registers the client Messenger and then
 * notifies the listener. Each send method posts a Message with its own what code (1 register, 2
 * status, 3 data, 4 disconnect, 9 resume, 13 credentials). A message sent while the service
 * Messenger is null is caught and dropped. A lost connection unbinds and stops the service, and
 * onResume binds it again.
 */
package mqtt.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import logging.Logger;

import app.push2.PushDatabase;

import com.brisatix.pushservice.mqtt.BrisatixBaseMqttService;
import com.brisatix.pushservice.mqtt.utils.Config;

import common.Lifecycle;
import com.google.common.base.Preconditions;

/**
 * Binds to a BrisatixBaseMqttService subclass and exchanges Messages with it. Only the connection
 * callbacks set serviceMessenger and bound.
 */
public class MqttServiceBinder implements ServiceConnection, Lifecycle {

    public static final String TAG = MqttServiceBinder.class.getSimpleName();
    public final Context context;
    public final Messenger clientMessenger;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; the send methods call
     * it without a check and catch the resulting NullPointerException.
     */
    public Messenger serviceMessenger;
    public Config config;
    /**
     * Set true only in onServiceConnected and false only in unbind; onResume reads it to choose
     * between binding and sending a resume.
     */
    public volatile boolean bound;
    public final Class<?> serviceClass;

    /**
     * 建立连接监听接口. 可以使用此接口实现在连接建立后, 发送一些客户端信息.
     */
    public interface ConnectedListener {
        /**
         * 连接建立完成, 可以发送信息了. service已经启动了.
         */
        void onConnected(Context ctx);
    }
    /**
     * Called after the register message on each connection; bind() with no argument keeps the
     * listener set earlier, since only a non-null one replaces it.
     */
    public MqttServiceBinder.ConnectedListener listener;

    public MqttServiceBinder(Context context, Messenger clientMessenger, Class<?> serviceClass) {
        // Fails fast on any class that does not extend BrisatixBaseMqttService, so bind() and
        // stopService() never target an unrelated service.
        Preconditions.checkArgument(BrisatixBaseMqttService.class.isAssignableFrom(serviceClass));
        this.context = context;
        this.clientMessenger = clientMessenger;
        this.serviceClass = serviceClass;
    }

    public void bind() {
        bind((ConnectedListener) null);
    }

    public void bind(MqttServiceBinder.ConnectedListener listener) {

        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("key_access_token", "MQTT_TOKEN");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);

        if (listener != null) {
            this.listener = listener;
        }
    }

    public void sendData(Bundle data) {
        Preconditions.checkArgument(data != null);
        Message msg = Message.obtain(null, 3);
        msg.replyTo = getClientMessenger();
        // Needs config set first through setConfig, setEnv or setEnvWithCredentials; the host is
        // written into the caller's own Bundle.
        data.putString("server_host", config.getHost());
        msg.setData(data);
        try {
            getServiceMessenger().send(msg);
        } catch (RemoteException|NullPointerException e) {
            Logger.tag(TAG).error(e);
        }
    }

    public final void sendDisconnect() {
        Message msg = Message.obtain(null, 4);
        try {
            // Failures, including no connection yet, are ignored without logging, here and in
            // sendResume.
            getServiceMessenger().send(msg);
        } catch (RemoteException|NullPointerException e) {
        }
    }

    public Messenger getClientMessenger() {
        return clientMessenger;
    }

    public Messenger getServiceMessenger() {
        return serviceMessenger;
    }


    public void sendResume() {
        Message msg = Message.obtain(null, 9);
        try {
            getServiceMessenger().send(msg);
        } catch (RemoteException|NullPointerException e) {
        }
    }

    public final boolean isBound() {
        return bound;
    }

    /**
     * 向服务注册当前的client 的 messenger.
     */
    public void sendRegister() {
        // Register carries the client Messenger as replyTo, so without one nothing is sent.
        if (clientMessenger == null) {
            return;
        }
        Message msg = Message.obtain(null, 1);
        msg.replyTo = getClientMessenger();
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException|NullPointerException e) {
            Logger.tag(TAG).error(e);
        }
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setEnv(Config.ConfigEnv cfg) {
        // Replaces the whole config, dropping any credentials set before, and only changes local
        // state: unlike setEnvWithCredentials it sends nothing to the service.
        this.config = Config.builder()
                .setEnv(cfg)
                .build()
                .fillMap(PushDatabase.getInstance(context));
    }

    /**
     * 设置 环境变量
     */
    public void setEnvWithCredentials(Config.ConfigEnv cfg, String username, String password) {

        this.config = Config.builder()
                .setEnv(cfg)
                .setUsername(username)
                .setPassword(password)
                .build()
                .fillMap(PushDatabase.getInstance(context));

        if (clientMessenger == null) {
            return;
        }
        // Code 13 passes the same username and password to the service; the config above is
        // updated even when this send is skipped or fails.
        Message msg = Message.obtain(null, 13);
        msg.replyTo = getClientMessenger();
        // 要传进去的参数.
        Bundle data = new Bundle();
        data.putString("mqtt_user_name", username);
        data.putString("mqtt_pwd", password);
        msg.setData(data);
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException |NullPointerException e) {
            Logger.tag(TAG).error(e);
        }
    }

    public final void close() {
        unbind();
    }

    public final void unbind() {
        // Checking bound makes repeated close, stop or unbind calls do nothing, since
        // unbindService throws for a connection that is not bound.
        if (bound) {
            context.unbindService(this);
            bound = false;
        }
    }

    public final void sendStatusRequest() {
        if (clientMessenger == null) {
            return;
        }
        Message msg = Message.obtain(null, 2);
        msg.replyTo = getClientMessenger();
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException|NullPointerException e) {
            Logger.tag(TAG).error(e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        Logger.tag(TAG).log("mqtt service connected");
        serviceMessenger = new Messenger(service);
        bound = true;
        // 在建立连接后默认发送注册消息.
        sendRegister();
        // Register was queued first, so anything the listener sends reaches the service after it.
        if (listener != null) {
            listener.onConnected(context);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.tag(TAG).log("on service disconnected");
        serviceMessenger = null;
        // bound is still true at this point, so unbind really calls unbindService and clears the
        // flag, letting the next onResume bind again.
        unbind();
        // 强制 结束 服务.
        Intent intent = new Intent(context, serviceClass);
        context.stopService(intent);
    }

    @Override
    public void onResume() {
        // After a lost connection bound is false, so this binds again; while connected it sends
        // resume, code 9, instead.
        if (!isBound()) {
            bind();
        } else {
            sendResume();
        }
    }

    /**
     * The network is back: bind again, or have the bound service check its connection.
     */
    public void reconnect() {
        onResume();
    }

    @Override
    public void stop() {
        close();
    }


}
