/*
 * Runs an Android BLE scan inside an RxJava Observable. Subscribing starts the scan and posts a
 * timeout on the main thread. The ScanCallback turns each result into a BLEDevice for the emitter.
 * stopSubscriptions ends the scan and completes; it is called by the timeout, by a scan failure or
 * by the caller. The scanner, callback and emitter live in fields, so a new subscription
 * overwrites the ones from the last scan.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.brisatix.service.ble.bean.BLEDevice;

import java.util.HashSet;
import java.util.Set;

import connection.BleConnectorFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Scans for BLE devices: each device found is emitted once as a BLEDevice (name, mac, rssi), and
 * the scan completes after the timeout or when stopSubscriptions is called.
 */
@SuppressLint("MissingPermission")
public class BleScanner {
    private final BleConnectorFactory connectorFactory;
    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread
     * subscribes.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    /**
     * Set on subscribe and nulled by stopSubscriptions, so it only ever points at the latest scan.
     */
    private ObservableEmitter<BLEDevice> emitter;

    public BleScanner(BleConnectorFactory connectorFactory) {
        this.connectorFactory = connectorFactory;
    }

    /** Devices found within timeoutMs; with repeatDevices a device is emitted again on each advertisement. */
    public Observable<BLEDevice> scanDevices(final long timeoutMs, final boolean repeatDevices) {
        return Observable.create(new ObservableOnSubscribe<BLEDevice>() {
            @Override
            public void subscribe(final ObservableEmitter<BLEDevice> e) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // With no adapter, Bluetooth off or no LE scanner, the observable completes at
                // once and emits nothing. No field is set and no timeout is posted.
                if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
                    e.onComplete();
                    return;
                }
                emitter = e;
                scanner = adapter.getBluetoothLeScanner();
                // A new set for each subscription, keyed by MAC address, so de-duplication starts
                // fresh on every scan.
                final Set<String> seen = new HashSet<>();
                scanCallback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        String mac = result.getDevice().getAddress();
                        // Set.add returns false for an address already in the set. For example,
                        // with repeatDevices false, the first advertisement from an address is
                        // emitted and later ones are dropped.
                        if (!repeatDevices && !seen.add(mac)) {
                            return;
                        }
                        BLEDevice device = new BLEDevice();
                        device.setMac(mac);
                        device.setDeviceName(result.getDevice().getName());
                        device.setRssi(result.getRssi());
                        // Disposing does not stop the radio scan. Its results are dropped until
                        // stopSubscriptions runs.
                        if (!e.isDisposed()) {
                            e.onNext(device);
                        }
                    }

                    @Override
                    public void onScanFailed(int errorCode) {
                        // A failed scan ends with a normal completion; no error reaches the
                        // subscriber.
                        stopSubscriptions();
                    }
                };
                scanner.startScan(scanCallback);
                // Posted after startScan. timeoutMs counts from the start of the scan.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopSubscriptions();
                    }
                }, timeoutMs);
            }
        });
    }

    /** Stops the scan; its observable completes. */
    public void stopSubscriptions() {
        // Removes the pending timeout, along with any other message on this private handler, so an
        // old timeout cannot later stop a newer scan.
        handler.removeCallbacksAndMessages(null);
        if (scanner != null && scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        // Clearing the callback makes a repeated call skip stopScan. The scanner field is kept.
        scanCallback = null;
        if (emitter != null && !emitter.isDisposed()) {
            // Completes only if the subscriber has not disposed. Nulling the emitter afterwards
            // makes later calls do nothing.
            emitter.onComplete();
        }
        emitter = null;
    }
}
