/*
 * Keeps one MQTT session for a printer device, identified by its serial number. connect builds the
 * manager with the serial as client id and subscribes to the device's down topic. Once the broker
 * accepts the connection, it starts a POS service through the router. publish sends to the
 * device's up topic, and disconnect stops the service and drops the manager. Connection events and
 * unbinds are logged with network details through LogReporter. connect must run before publish,
 * which silently does nothing while no manager exists.
 */
package printer.mqtt

import android.content.Context
import android.text.TextUtils
import app.config4.EnvConfig
import app.image.gif.DeviceUtils2
import app.log.LogReporter
import com.brisatix.rennevel.pos.push.PushMqttCallback
import com.brisatix.push.mqtt.IMqttConnectListener
import com.brisatix.push.mqtt.BrisatixMqttManager
import com.brisatix.util.app.BaseApplication
import router.Router
import network.SignalUtils
import picker2.DeviceInfo2
import annotations.Exported

object PrinterMqtt {
    /**
     * Set by connect and cleared by disconnect; publish does nothing while it is null.
     */
    private var mqttManager: BrisatixMqttManager? = null
    private const val printerUpTopicFormat = "/printer/up/%s"
    private const val printerDownTopicFormat = "/printer/down/%s"
    /**
     * Serial from the last connect call; it builds the up topic and is attached to every logged
     * event.
     */
    private var clientId = ""

    @Exported
    @JvmStatic
    fun connect(context: Context, deviceSn: String?, password: String?, firstConnectMqtt: Boolean) {
        if (!DeviceInfo2.isSupported()) {
            return
        }
        // A missing serial or password returns silently, leaving any earlier manager and clientId
        // in place.
        if (TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(password)) {
            return
        }
        try {
            // Assigned before building so that the listener callbacks and later publish calls see
            // this serial.
            clientId = deviceSn ?: ""
            mqttManager = BrisatixMqttManager.newBuilder()
                .setServerUri(EnvConfig.mqttServer)
                .setClientId(deviceSn)
                .setCleanSession(firstConnectMqtt)
                .build(context)
            mqttManager!!.setMqttConnectListener(object : IMqttConnectListener {
                override fun onConnect(message: String) {
                    reportEvent(message)
                }

                override fun onSuccess(message: String) {
                    val param = HashMap<String, Any>()
                    param["device_sn"] = clientId
                    // Starts the POS service with the serial, only after the connection succeeds.
                    Router.getInstance().build("wosaifunc://pos/service/start")
                        .withParams(param).navigation(context)
                    reportEvent(message)
                }

                override fun onFailure(message: String) {
                    reportEvent(message)
                }
            }).registerMqttPushCallback(
                PushMqttCallback::class.java
            )
                .setLogEnabled(true)

            // With serial ABC, the client subscribes to /printer/down/ABC and publish sends to
            // /printer/up/ABC.
            val topic = String.format(printerDownTopicFormat, deviceSn)
            mqttManager!!.startMqtt(listOf(topic), deviceSn, password)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Exported
    @JvmStatic
    fun publish(message: String?) {
        if (mqttManager != null) {
            val topic = String.format(printerUpTopicFormat, clientId)
            mqttManager!!.publishMessage(topic, message);
        }
    }

    @Exported
    @JvmStatic
    fun disconnect() {
        mqttManager?.stopService()
        mqttManager = null
    }


    @Exported
    @JvmStatic
    private fun reportEvent(message: String) {
        // The catch stops a failing network lookup or log call from propagating out of the connect
        // listener.
        try {
            val params: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()
            params["clientId"] = clientId
            params["networkOperator"] =
                DeviceUtils2.getNetworkOperatorName(BaseApplication.getInstance())
            params["networkType"] =
                DeviceUtils2.getCurrentNetworkType(BaseApplication.getInstance())
            params["networkDbm"] = SignalUtils.getNetworkDBM()
            params["signalLevel"] = SignalUtils.getSignalLevel()
            params["message"] = message
            LogReporter.logSuccess("PosMqtt", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @Exported
    @JvmStatic
    fun reportUnbind() {
        // Logs only the client id of the last connect, which is empty if connect never got past
        // its checks.
        val params: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()
        params["clientId"] = clientId
        LogReporter.logSuccess("PosUnBind", params)
    }
}
