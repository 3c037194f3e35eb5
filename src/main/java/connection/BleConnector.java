/*
 * Connects to one device address and reports progress through two listeners. connect starts a GATT
 * client, and the private callback then updates the shared connected and serviceDiscovered flags.
 * That callback starts service discovery as soon as the link is up and forwards every GATT result.
 * setNotify and writeCharacteristic look characteristics up in the discovered services, so they
 * only succeed once onServiceDiscover has fired. Both disconnect and a disconnected event close
 * the client and clear gatt, after which lookups find nothing until connect is called again.
 */
package connection;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;

/**
 * One GATT connection to a BLE device: connect and discover its services, turn on notifications
 * of a characteristic, write to it, and hand what arrives to the data listener.
 */
@SuppressLint("MissingPermission")
public class BleConnector {
    /** The client characteristic configuration descriptor that switches notifications on. */
    public static final UUID NOTIFY_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Status values are GATT status codes. onWrite and onDescriptorWrite carry the uuid of the
     * service that owns the characteristic, while onChange carries the characteristic's own uuid.
     */
    public interface DataListener {
        void onWrite(UUID serviceUuid, int status);

        void onChange(UUID uuid, byte[] value);

        void onRead(byte[] value, int status);

        void onError(String message);

        void onDescriptorWrite(UUID serviceUuid, int status);
    }

    /**
     * In a normal session these arrive in this order: onConnect, onServiceDiscover, and finally
     * onDisconnect or onError.
     */
    public interface ConnectListener {
        void onConnect();

        void onServiceDiscover();

        void onDisconnect();

        void onError(String message);
    }

    private final Context context;
    private final String address;
    private BluetoothGatt gatt;
    private DataListener dataListener;
    private ConnectListener connectListener;
    private boolean connected;
    private boolean serviceDiscovered;

    public BleConnector(Context context, String address) {
        this.context = context.getApplicationContext();
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * The listener is stored before the adapter check so that later callback events reach it; with
     * no adapter, or with Bluetooth off, the error is reported at once and no client is created.
     * The result of connectGatt arrives asynchronously in the callback.
     */
    public void connect(ConnectListener listener) {
        this.connectListener = listener;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            listener.onError("bluetooth unavailable");
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(context, false, callback);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isServiceDiscovered() {
        return serviceDiscovered;
    }

    /**
     * setCharacteristicNotification only enables delivery on the phone, and the descriptor write
     * asks the device to send. The return value only says whether that write was queued; its
     * outcome comes through onDescriptorWrite. Without the descriptor, true is returned after the
     * local switch alone.
     */
    public boolean setNotify(UUID serviceUuid, UUID characteristicUuid, boolean enable) {
        BluetoothGattCharacteristic characteristic = find(serviceUuid, characteristicUuid);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            fail("notify failed");
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(NOTIFY_DESCRIPTOR);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(descriptor);
        }
        return true;
    }

    /**
     * True means the write was queued, not that it completed; completion is reported through
     * onWrite with its status.
     */
    public boolean writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = find(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            fail("characteristic not found");
            return false;
        }
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * The flags are cleared here directly rather than by the callback, so isConnected is false as
     * soon as this returns. A second call only resets the flags.
     */
    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        connected = false;
        serviceDiscovered = false;
    }

    /**
     * Null when there is no client, when the service has not been discovered, or when the
     * characteristic is absent.
     */
    private BluetoothGattCharacteristic find(UUID serviceUuid, UUID characteristicUuid) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    /**
     * Errors go only to the data listener; with none set they are dropped.
     */
    private void fail(String message) {
        if (dataListener != null) {
            dataListener.onError(message);
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                if (connectListener != null) {
                    connectListener.onConnect();
                }
                // Discovery is chained here, so callers never start it themselves.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                serviceDiscovered = false;
                g.close();
                // The field is cleared only if it still holds this client, so a late event from an
                // earlier connection leaves a newer one in place.
                if (gatt == g) {
                    gatt = null;
                }
                if (connectListener != null) {
                    // A non-success status turns into an error such as "connection failed: 133"
                    // instead of onDisconnect.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        connectListener.onDisconnect();
                    } else {
                        connectListener.onError("connection failed: " + status);
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                serviceDiscovered = true;
                if (connectListener != null) {
                    connectListener.onServiceDiscover();
                }
            } else if (connectListener != null) {
                connectListener.onError("service discovery failed: " + status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (dataListener != null) {
                dataListener.onWrite(characteristic.getService().getUuid(), status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (dataListener != null) {
                dataListener.onRead(characteristic.getValue(), status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (dataListener != null) {
                dataListener.onChange(characteristic.getUuid(), characteristic.getValue());
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (dataListener != null) {
                dataListener.onDescriptorWrite(descriptor.getCharacteristic().getService().getUuid(), status);
            }
        }
    };
}
