/*
 * Declares the Bluetooth LE operations a gateway offers: scanning, connecting and disconnecting by
 * MAC address, and subscribing to, writing or reading characteristics named by a service string
 * plus UUIDs. Results arrive as RxJava Observables, and incoming notification bytes go to a
 * Callback.
 */
package app.ble;

import com.brisatix.service.ble.bean.BLEDevice;

import java.util.UUID;

import io.reactivex.Observable;
import app.callback3.Callback;

public interface BleGateway {
    void stopScan();

    Observable<BLEDevice> scanDevices(int timeout, boolean reconnect);

    Observable<String> connectDevice(String macAddress, Callback<byte[]> callback);

    void disconnectAll();


    void disconnectDevice(String macAddress);

    void unsubscribeDevice(String serviceUuid);

    void release();

    void stopSubscriptions();

    Observable<String> subscribeCharacteristic(String serviceUuid, UUID serviceUuidUUID, UUID charUuid, Callback<byte[]> callback);

    Observable<String> writeCharacteristic(String serviceUuid, UUID serviceUuidUUID, UUID charUuid, byte[] value);

    Observable<String> readCharacteristic(String serviceUuid, UUID serviceUuidUUID, UUID charUuid);
}
