package server;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Runs Robolectric tests (and the start command) against the backend stand-in: before the first
 * sandbox is made, the stand-in is started on localhost with its demo data and the system
 * property rennevel.server points the app's API hosts (EnvConfig) at it; the MQTT broker
 * (MqttBroker, rennevel.mqtt) is started as well. A rennevel.server given
 * from outside is kept, and no server is started then.
 */
public class BackendServerRunner extends RobolectricTestRunner {

    public static BackendServer server;

    public BackendServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
        // EnvConfig reads its hosts once per sandbox, so the MQTT broker's setting must be there
        // too before the first test of any class that uses these stand-ins.
        MqttBroker.start();
    }

    public static synchronized void startServer() {
        if (server != null || !System.getProperty("rennevel.server", "").isEmpty()) {
            return;
        }
        try {
            server = new BackendServer(BackendStore.withDemoData()).start(0);
            PushApiStandIn.attach(server);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
        System.setProperty("rennevel.server", server.baseUrl());
    }
}
