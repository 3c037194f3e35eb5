package connection;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** Makes and keeps the GATT connectors of one app, one per device address. */
public class BleConnectorFactory {
    private final Context context;
    private final Map<String, BleConnector> connectors = new LinkedHashMap<>();

    private BleConnectorFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BleConnectorFactory of(Context context) {
        return new BleConnectorFactory(context);
    }

    public Context getContext() {
        return context;
    }

    /** A new connector for the address; an earlier one for it is disconnected first. */
    public BleConnector createConnector(String address) {
        BleConnector old = connectors.remove(address);
        if (old != null) {
            old.disconnect();
        }
        BleConnector connector = new BleConnector(context, address);
        connectors.put(address, connector);
        return connector;
    }

    /** Drops the connections of an earlier search before a new one starts. */
    public void reset() {
        releaseAll();
    }

    /** Disconnects and forgets every connector. */
    public void releaseAll() {
        for (BleConnector connector : connectors.values()) {
            connector.disconnect();
        }
        connectors.clear();
    }
}
