package server;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A real MQTT broker for the tests and the start command: Debian's mosquitto, started once per JVM
 * on a free localhost port and stopped when the JVM exits. The system property rennevel.mqtt
 * (read by EnvConfig.mqttServer) points the app at it; a rennevel.mqtt given from outside is kept,
 * and no broker is started then.
 */
public final class MqttBroker {
    public static final String PROPERTY = "rennevel.mqtt";
    private static Process process;

    private MqttBroker() {
    }

    public static synchronized String start() {
        String given = System.getProperty(PROPERTY, "");
        if (process != null || !given.isEmpty()) {
            return System.getProperty(PROPERTY);
        }
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            String binary = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
            process = new ProcessBuilder(binary, "-p", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(MqttBroker::stop));
            waitForPort(port);
            System.setProperty(PROPERTY, "tcp://127.0.0.1:" + port);
            return System.getProperty(PROPERTY);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start mosquitto (apt-get install mosquitto)", e);
        }
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    private static void waitForPort(int port) throws IOException {
        for (int i = 0; i < 100; i++) {
            if (!process.isAlive()) {
                throw new IOException("mosquitto exited with " + process.exitValue());
            }
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        throw new IOException("mosquitto does not listen on " + port);
    }
}
