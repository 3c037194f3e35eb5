package server;

import org.junit.runners.model.InitializationError;

/**
 * BackendServerRunner that also starts the MQTT broker (MqttBroker) before the first sandbox is
 * made, so EnvConfig.mqttServer points at it.
 */
public class MqttBrokerRunner extends BackendServerRunner {
    public MqttBrokerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        MqttBroker.start();
    }
}
