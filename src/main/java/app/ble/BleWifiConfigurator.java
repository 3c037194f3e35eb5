/*
 * Drives Wi-Fi setup of a BLE device. It scans for devices whose names start with "sqbch" and
 * connects to them one at a time, turning on notifications on a fixed characteristic. It then asks
 * each device for its serial number, and once that matches the target it either requests the list
 * of visible networks or writes the Wi-Fi name and then the password. Every write and every reply
 * parse runs as a message on one HandlerThread. The `state` field records which request is in
 * flight, so MSG_PARSE_RESULT knows how to read the packets gathered in `writeChunks`. Outcomes
 * reach the single `callback` through onSuccess or onFail with the codes defined below, and one
 * shared instance comes from getInstance.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brisatix.service.ble.bean.BLEDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.disposables.Disposable;
import logging.Logger;
import io.reactivex.Observer;
import schedulers.AndroidSchedulers;
import app.callback3.Callback;
import connection.BleConnector;
import connection.BleConnectorFactory;
import codec.PacketCodec;

public class BleWifiConfigurator {
    /**
     * Message codes handled by the Handler built in initHandler.
     */
    public static final int MSG_SEARCH_DONE = 1;
    public static final int MSG_START_WRITE = 2;
    public static final int MSG_WRITE_DATA = 3;
    public static final int MSG_PARSE_RESULT = 4;
    public static final int STATE_QUERY_NET = 5;
    /**
     * Values of the first byte of a notification. Types 18 to 21 are data packets collected in
     * writeChunks, and type 22 is a status packet whose third byte becomes the message's arg1.
     */
    public static final int PACKET_TYPE_17 = 17;
    public static final int PACKET_TYPE_18 = 18;
    public static final int PACKET_TYPE_19 = 19;
    public static final int PACKET_TYPE_20 = 20;
    public static final int PACKET_TYPE_21 = 21;
    public static final int PACKET_TYPE_22 = 22;
    /**
     * Bundle keys for the request state and the payload carried by a MSG_WRITE_DATA message.
     */
    public static final String WRITE_KEY_EXTRA = "write_key";
    public static final String WRITE_VALUE_EXTRA = "write_value";
    /**
     * Scan length passed to the scanner, and the delay before each queued write (including each
     * continuation piece) is handled.
     */
    public static final int SCAN_TIMEOUT_MS = 15000;
    public static final int WRITE_DELAY_MS = 500;
    /**
     * Failure codes handed to onFail through dispatchResult.
     */
    public static final String ERROR_SEARCH_FAILED = "5001";
    public static final String ERROR_NO_DEVICE = "5002";
    public static final String ERROR_CONNECT_ALL_FAILED = "5003";
    public static final String ERROR_PARSE_FAILED = "5004";
    public static final String ERROR_SERVICE_NOT_FOUND = "5005";
    public static final String ERROR_NOTIFY_FAILED = "5006";

    /**
     * All notifications and writes use this one service and characteristic, and the string and
     * UUID forms hold the same values.
     */
    public static final String SERVICE_UUID_STRING = "000018aa-0000-1000-8000-00805f9b34fb";
    public static final String CHARACTERISTIC_UUID_STRING = "00002aaa-0000-1000-8000-00805f9b34fb";
    public static final UUID SERVICE_UUID = UUID.fromString("000018aa-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("00002aaa-0000-1000-8000-00805f9b34fb");

    /**
     * Values of `state` that pick a branch in MSG_PARSE_RESULT; STATE_QUERY_NET (5) is the fifth.
     */
    public static final int ACTION_SCAN = 1;
    public static final int ACTION_WRITE_NAME = 2;
    /**
     * Values of nextAction, which decides what follows a matching sn: 1 requests the signal list,
     * and 2 writes the Wi-Fi name.
     */
    public static final int ACTION_SEARCH_DEVICES = 1;
    public static final int ACTION_CONNECT = 2;
    public static final int ACTION_WRITE_PASSWORD = 3;
    public static final int ACTION_QUERY_SN = 4;

    /**
     * Double-checked singleton; volatile makes the fully built instance visible to the second
     * check on other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile BleWifiConfigurator INSTANCE;

    public Context context;
    public final boolean hasBle;
    public final BleConnectorFactory connectorFactory;
    public final BleScanner scanner;
    public Handler handler;

    /**
     * Request whose reply is being awaited. Each send method sets it before queueing its write,
     * and the parser reads it.
     */
    public int state = 0;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public String wifiName;
    public String password;
    public Callback callback;
    public int nextAction = 0;

    public String targetSn;
    /**
     * Last five characters of targetSn, used to move the matching scanned device to the front of
     * the try order.
     */
    public String targetSnSuffix;
    /**
     * Candidate devices in the order they are tried; deviceIndex points at the one currently
     * connected.
     */
    public ArrayList<BLEDevice> devices = new ArrayList<>();
    public int deviceIndex = 0;
    /**
     * Sn reported by the connected device, compared with targetSn to decide whether a new search
     * can be skipped.
     */
    public String connectedSn;
    public BleConnector connector;

    /**
     * Holds the notification packets received for the current request rather than outgoing data;
     * each new request clears it first.
     */
    public List<byte[]> writeChunks = new ArrayList<>();

    /**
     * Stores the application context rather than the given one. The handler thread is started
     * last, so it exists before any send method can queue a write.
     */
    public BleWifiConfigurator(Context context) {
        this.context = context.getApplicationContext();
        hasBle = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (hasBle) {
            Logger.d("支持BLE");
        } else {
            Logger.d("不支持BLE");
        }
        this.connectorFactory = BleConnectorFactory.of(context);
        this.scanner = new BleScanner(connectorFactory);
        initHandler();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static BleWifiConfigurator getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (BleWifiConfigurator.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BleWifiConfigurator(context);
                }
            }
        }
        return INSTANCE;
    }

    public BleWifiConfigurator setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }


    /**
     * For "ABC123456" the suffix is "23456". A null sn or one shorter than five characters gives a
     * null suffix, so no scanned device gets priority.
     */
    public BleWifiConfigurator setTargetSn(String targetSn) {
        this.targetSn = targetSn;
        if (targetSn!=null&&targetSn.length()>=5){
            this.targetSnSuffix = targetSn.substring(targetSn.length()-5);
        }else {
            this.targetSnSuffix = null;
        }
        return this;
    }


    /**
     * Looks up and caches the manager and adapter on first use. Returns false when either is
     * unavailable, otherwise the adapter's current on/off state.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean isBluetoothEnabled() {
        // Initializes Bluetooth adapter.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Logger.d("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        if (bluetoothAdapter == null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Logger.d("Unable to obtain a BluetoothAdapter.");
                return false;
            }
        }

        return bluetoothAdapter.isEnabled();
    }

    /**
     * Same lazy lookup as isBluetoothEnabled, then returns the adapter's result for the enable
     * request.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean enableBluetooth() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Logger.d("Unable to initialize BluetoothManager.");
                return false;
            }
        }


        if (bluetoothAdapter == null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Logger.d("Unable to obtain a BluetoothAdapter.");
                return false;
            }
        }

        return bluetoothAdapter.enable();
    }


    /**
     * Sends "cstate" under state 5 and, unlike the other requests, leaves queued messages in
     * place. The answer is a type 22 packet whose status byte becomes arg1. The write is dropped
     * by the handler if no connector exists.
     */
    public void queryNetworkStatus() {
        state = 5;
        writeChunks.clear();
        Logger.d("开始查询联网状态");
        sendWriteMessage(state, "cstate".getBytes());
    }

    /**
     * resetState clears queued messages and drops the connector reference, then the factory
     * releases every connector.
     */
    public void stop() {
        resetState();
        connectorFactory.releaseAll();
    }

    /**
     * Removes pending writes before sending "sn"; the joined reply is compared with targetSn in
     * the ACTION_QUERY_SN branch.
     */
    public final void sendSnQuery() {
        state = 4;
        writeChunks.clear();
        handler.removeCallbacksAndMessages(null);
        sendWriteMessage(state, "sn".getBytes());
    }

    /**
     * Replaces the current connector with one for this address. Once services are discovered, it
     * turns on notifications and posts MSG_START_WRITE, which starts the sn query.
     */
    public final void connectToDevice(String deviceAddress) {
        this.connector = connectorFactory.createConnector(deviceAddress);
        connector.setDataListener(new BleConnector.DataListener() {
            @Override
            public void onWrite(UUID serviceUuid, int status) {
                Logger.d("onCharacteristicWrite");
            }

            @Override
            public void onChange(UUID uuid, byte[] value) {
                Logger.d("onCharacteristicChange" + new String(value));
                Logger.d("onCharacteristicChange" + PacketCodec.toHex(value));
                // Data packets are collected until one whose second byte is not 0x25 ends the reply
                if (value[0] == PACKET_TYPE_18 || value[0] == PACKET_TYPE_19 || value[0] == PACKET_TYPE_20 || value[0] == PACKET_TYPE_21) {
                    // Packets of two bytes or fewer carry no payload after the two-byte header, so
                    // they are not stored, but they can still end the reply.
                    if (value.length > 2) {
                        writeChunks.add(value);
                    }
                    // For example, packets [18,0x25,'a'] then [18,0x00,'b'] trigger one parse
                    // after the second packet, which gives "ab".
                    if (value[1] != 0x25) {
                        handler.sendEmptyMessage(MSG_PARSE_RESULT);
                    }

                } else if (value[0] == PACKET_TYPE_22) {
                    // The status byte travels in arg1, and only the STATE_QUERY_NET branch reads
                    // it.
                    Message msg = new Message();
                    msg.what = MSG_PARSE_RESULT;
                    msg.arg1 = value[2];
                    handler.sendMessageDelayed(msg, 4);
                }
            }

            @Override
            public void onRead(byte[] value, int status) {
                Logger.d("onCharacteristicRead" + new String(value));
            }

            @Override
            public void onError(String message) {
                Logger.d("data onError" + message);
                // A failure reported by the data listener ends the flow with ERROR_NOTIFY_FAILED.
                dispatchResult(callback, false, ERROR_NOTIFY_FAILED);
            }

            @Override
            public void onDescriptorWrite(UUID serviceUuid, int status) {

            }
        });

        connector.connect(new BleConnector.ConnectListener() {
            @Override
            public void onConnect() {
                Logger.d("onConnect");
            }

            @Override
            public void onServiceDiscover() {
                Logger.d("onServiceDiscover");
                // The connector may already have been cleared by resetState or by the sn-mismatch
                // path by the time discovery completes.
                if (connector != null) {
                    connector.setNotify(SERVICE_UUID, CHARACTERISTIC_UUID, true);
                    handler.sendEmptyMessage(MSG_START_WRITE);
                } else {
                    dispatchResult(callback, false, ERROR_SERVICE_NOT_FOUND);
                }
            }

            @Override
            public void onDisconnect() {
                Logger.d("onDisconnect");
            }

            @Override
            public void onError(String message) {
                Logger.d("connect onError:" + message);
                // Connection errors are reported as ERROR_SERVICE_NOT_FOUND, and this path does
                // not move on to the next candidate device.
                dispatchResult(callback, false, ERROR_SERVICE_NOT_FOUND);
            }
        });
    }

    /**
     * Asks the device for its visible networks with "scan"; the reply goes through parseSignalList
     * and reaches the callback as a JSONArray.
     */
    public final void startScan() {
        state = 1;
        writeChunks.clear();
        handler.removeCallbacksAndMessages(null);
        sendWriteMessage(state, "scan".getBytes());
    }

    public final void sendPassword(String password) {
        state = 3;
        // A null or empty password skips the write and posts the parse at once under state 3, so
        // completion is still reported to the callback.
        if (TextUtils.isEmpty(password)) {
            handler.sendEmptyMessage(MSG_PARSE_RESULT);
            return;
        }
        writeChunks.clear();
        Logger.d("开始写入密码");
        sendWriteMessage(state, password.getBytes());
    }

    /**
     * Clears the candidates, resets the factory and scans for up to SCAN_TIMEOUT_MS. When the scan
     * completes, MSG_SEARCH_DONE connects to the first candidate.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final void searchDevices(int action) {
        nextAction = action;
        deviceIndex = 0;
        devices.clear();
        connectorFactory.reset();
        scanner.scanDevices(SCAN_TIMEOUT_MS, false)
                .subscribeOn(AndroidSchedulers.io())
                .subscribe(new Observer<BLEDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BLEDevice ble) {
                        String name = ble.getDeviceName();
                        if (!TextUtils.isEmpty(name)) {
                            // Only names starting with "sqbch" become candidates; all other named
                            // devices are just logged.
                            if (name.startsWith("sqbch")) {
                                // The device whose name ends with the target sn suffix is tried first
                                if (targetSnSuffix != null && name.endsWith(targetSnSuffix)) {
                                    // If several names match the suffix, each is inserted at index
                                    // 0, so the last one found is tried first.
                                    devices.add(0, ble);
                                    // Once a suffix match is found, the scanner's subscriptions
                                    // are stopped.
                                    scanner.stopSubscriptions();
                                } else {
                                    devices.add(ble);
                                }
                            }

                            Logger.d("search onNext:" + name + ble.getMac() + ble.getRssi());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("search onComplete");
                        handler.sendEmptyMessage(MSG_SEARCH_DONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("search onError" + e.getMessage());
                        // A scan error ends the flow with ERROR_SEARCH_FAILED.
                        dispatchResult(callback, false, ERROR_SEARCH_FAILED);
                    }
                });
    }

    public final void initHandler() {
        // A dedicated looper thread handles every message, so writes and parses run one at a time
        // in posting order.
        HandlerThread handlerThread = new HandlerThread("Bluetooth for ch helper");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SEARCH_DONE:
                        Logger.d("搜索完成");
                        if (!devices.isEmpty()) {
                            // deviceIndex is 0 here because searchDevices resets it before
                            // scanning.
                            connectToDevice(devices.get(deviceIndex).getMac());
                        } else {
                            dispatchResult(callback, false, ERROR_NO_DEVICE);
                        }
                        break;
                    case MSG_START_WRITE:
                        Logger.d("开始写入");
                        sendSnQuery();
                        break;
                    case MSG_WRITE_DATA:
                        Bundle extra = msg.getData();
                        int writeState = extra.getInt(WRITE_KEY_EXTRA);
                        byte[] data = extra.getByteArray(WRITE_VALUE_EXTRA);

                        if (connector != null) {
                            // Payloads over 18 bytes go out as a flagged frame, the rest is queued again
                            if (data.length > 18) {
                                // For a 40-byte payload, bytes 0 to 17 go out flagged and bytes 18
                                // to 39 are queued again. Those give another flagged 18-byte frame
                                // and then a final unflagged 4-byte frame, each piece about
                                // WRITE_DELAY_MS apart. A removeCallbacksAndMessages call in
                                // between drops the pieces still queued.
                                connector.writeCharacteristic(SERVICE_UUID, CHARACTERISTIC_UUID, PacketCodec.buildFrame(writeState, PacketCodec.slice(0, 18, data), true));
                                sendWriteMessage(writeState, PacketCodec.slice(18, data.length, data));
                            } else {
                                connector.writeCharacteristic(SERVICE_UUID, CHARACTERISTIC_UUID, PacketCodec.buildFrame(writeState, data, false));
                            }
                        }
                        break;

                    case MSG_PARSE_RESULT:
                        // Joins every packet gathered since the last clear. A type 22 status reply
                        // may leave this empty.
                        String resultStr = joinChunks(writeChunks);

                        Logger.d(resultStr);
                        // Branches on the most recent request, not on the packet type that
                        // triggered the parse.
                        switch (state) {
                            case ACTION_SCAN:
                                JSONArray list = parseSignalList(resultStr);
                                if (callback != null) {
                                    if (list != null && list.size() > 0) {
                                        callback.onSuccess(list);
                                    } else {
                                        dispatchResult(callback, false, ERROR_PARSE_FAILED);
                                    }
                                }
                                Logger.d("解析：" + list);
                                break;
                            case ACTION_QUERY_SN:
                                // On a matching sn, nextAction picks the next request. On a
                                // mismatch, the device is disconnected and the next candidate is
                                // tried.
                                connectedSn = resultStr;
                                if (TextUtils.equals(resultStr, targetSn)) {
                                    if (nextAction == ACTION_SEARCH_DEVICES) {
                                        startScan();
                                    } else if (nextAction == ACTION_CONNECT) {
                                        sendName(wifiName);
                                    }
                                } else {
                                    if (connector != null) {
                                        connector.disconnect();
                                        connector = null;
                                    }

                                    // With three candidates, a mismatch at index 2 fails with
                                    // ERROR_CONNECT_ALL_FAILED instead of moving on.
                                    if (deviceIndex < devices.size() - 1) {
                                        deviceIndex++;
                                        connectToDevice(devices.get(deviceIndex).getMac());
                                    } else {
                                        dispatchResult(callback, false, ERROR_CONNECT_ALL_FAILED);
                                    }
                                }
                                break;
                            case ACTION_WRITE_NAME:
                                Logger.d("名字写入完成");
                                // The device's answer to the name write is the cue to send the
                                // stored password.
                                sendPassword(password);
                                break;
                            case ACTION_WRITE_PASSWORD:
                                // The stored password is cleared once it has been acknowledged.
                                // The connection is closed only if services were discovered.
                                password = "";
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                                if (connector != null && connector.isServiceDiscovered()) {
                                    connector.disconnect();
                                }
                                Logger.d("WiFi名字和密码写入完成");
                                break;
                            case STATE_QUERY_NET:
                                if (callback == null) {
                                    break;
                                }
                                // Parses triggered by data packets use sendEmptyMessage, so arg1
                                // is 0 and they are reported as offline with code "500".
                                if (msg.arg1 == 1) {
                                    callback.onSuccess(true);
                                } else {
                                    callback.onFail("500", "未联网");
                                }
                                break;
                        }
                        break;
                }
            }
        };
    }

    // Concatenates the received packets, skipping each packet's 2-byte header
    public final String joinChunks(List<byte[]> chunks) {
        // Works on a copy, so packets added by the notification listener while joining cannot
        // change the count between the sizing loop and the copy loop.
        List<byte[]> tmp = new ArrayList<byte[]>();
        tmp.addAll(chunks);

        int total = 0;
        for (int i = 0; i < tmp.size(); i++) {
            total += tmp.get(i).length - 2;
        }


        byte[] write = new byte[total];
        int index = 0;
        int len = tmp.size();
        for (int i = 0; i < len; i++) {
            byte[] chunk = tmp.get(i);
            // For packets [18,0x25,'a','b'] and [18,0,'c'], total is 3 and the result is "abc",
            // decoded with the platform's default charset.
            for (int j = 2; j < chunk.length; j++) {
                if (index < write.length) {
                    write[index] = chunk[j];
                    index++;
                }
            }
        }
        return total > 0 ? new String(write) : "";
    }




    /**
     * Drops queued messages before writing the name under state 2. name must not be null, since
     * getBytes is called on it.
     */
    public final void sendName(String name) {
        state = 2;
        writeChunks.clear();
        Logger.d("开始写入名字");
        handler.removeCallbacksAndMessages(null);
        sendWriteMessage(state, name.getBytes());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void startAutoConnect() {
        if (connector == null) {
            Logger.d("currentConnector is null");
        } else {
            Logger.d("isConnect:" + connector.isConnected());
            Logger.d("match sn :" + android.text.TextUtils.equals(connectedSn, targetSn));
        }

        // sn 号相同，直接查询信号
        if (connector != null && connector.isServiceDiscovered() && android.text.TextUtils.equals(connectedSn, targetSn)) {
            startScan();
        } else {
            searchDevices(ACTION_SEARCH_DEVICES);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void configureWifi(String name, String password) {
        Logger.d("开始写入名字和密码");
        this.wifiName = name;
        this.password = password;

        // sn 号相同，可以直接写入
        if (connector != null && connector.isServiceDiscovered() && android.text.TextUtils.equals(connectedSn, targetSn)) {
            sendName(name);
        } else {
            searchDevices(ACTION_CONNECT);
        }
    }

    /**
     * The state argument rides in the bundle and sets the frame header, independent of the field's
     * value when the message is handled.
     */
    public final void sendWriteMessage(int state, byte[] data) {
        Message msg = new Message();
        msg.what = MSG_WRITE_DATA;
        Bundle bundle = new Bundle();
        bundle.putInt(WRITE_KEY_EXTRA, state);
        bundle.putByteArray(WRITE_VALUE_EXTRA, data);
        msg.setData(bundle);
        handler.sendMessageDelayed(msg, WRITE_DELAY_MS);
    }

    // Parses "name,signal|name,signal" into a JSON array of name/signal objects
    public final JSONArray parseSignalList(String signalListStr) {
        if (!signalListStr.contains("|")) return null;

        String[] signals = signalListStr.split("\\|");
        if (signals.length <= 0) return null;

        HashMap<String, String> signalMap = new HashMap<>();
        for (int i = 0; i < signals.length; i++) {
            // Entries without a comma are skipped. "x," splits into just ["x"] and so gets an
            // empty signal. A repeated name keeps its last value.
            if (signals[i].contains(",")) {
                String[] split = signals[i].split(",");
                if (split.length > 1) {
                    signalMap.put(split[0], split[1]);
                } else {
                    signalMap.put(split[0], "");
                }
            }
        }
        if (signalMap.size() <= 0) return null;
        JSONArray signalList = new JSONArray();
        // The result order follows HashMap iteration, not the order the device sent.
        Iterator<Map.Entry<String, String>> iterator = signalMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            JSONObject signal = new JSONObject();
            signal.put("name", next.getKey());
            signal.put("signal", next.getValue());
            signalList.add(signal);
        }
        return signalList;
    }


    public final void resetState() {
        // state, targetSn, devices and callback are left as they are.
        wifiName = "";
        password = "";
        nextAction = 0;
        connector = null;
        connectedSn = "";
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A true resp passes the code to onSuccess, but every call in this class passes false, so
     * failures reach onFail with the code and an empty message.
     */
    public final void dispatchResult(Callback callback, boolean resp, String errorCode) {
        if (callback == null) {
            return;
        }
        if (resp) {
            callback.onSuccess(errorCode);
        } else {
            callback.onFail(errorCode, "");
        }
    }


}
