package app.config4;

import com.brisatix.pushservice.mqtt.utils.Config;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The environment the app talks to (prod, test or dev) and the hosts of that environment.
 * The environment is "prod" unless the system property {@code rennevel.env} names "test" or "dev".
 * The system property {@code rennevel.server} (e.g. http://127.0.0.1:8080) points every API host
 * (api, hapi, upay, device) at that server, whatever the environment; unset, the environment's own
 * hosts stay. Hosts carry no trailing slash: callers append paths such as "/v3/Image/upload".
 */
public class EnvConfig {

    public static final String PROD = "prod";
    public static final String TEST = "test";
    public static final String DEV = "dev";

    public static final String SERVER_PROPERTY = "rennevel.server";
    public static final String ENV_PROPERTY = "rennevel.env";
    public static final String MQTT_PROPERTY = "rennevel.mqtt";
    public static final String HOSTS_PROPERTY = "rennevel.hosts";

    public static final String envName = readEnv();

    public static final boolean nonProduction = !PROD.equals(envName);
    public static final boolean isNonProduction = nonProduction;
    public static final boolean isTest = TEST.equals(envName);
    public static final boolean isTestEnv = isTest;

    /**
     * Non-production builds also switch debugging aids on (logs, inspectors, relaxed SSL).
     */
    public static final boolean effectiveNonProd = nonProduction;
    public static final boolean isEffectiveNonProd = effectiveNonProd;
    public static final boolean isNonProdEffective = effectiveNonProd;
    public static final boolean logEnabled = nonProduction;
    public static final boolean isLogEnabled = logEnabled;

    /**
     * Null keeps the environment's default for the HTTP debug mode and the Weex module setting.
     */
    public static Boolean FORCE_LOG = null;
    public static Boolean nonProdSetting = null;

    public static String apiHost = host("https://api.payapp.example", "https://api.payapp-test.example", "https://api.payapp-dev.example");
    public static final String API_HOST = apiHost;
    public static String hapiHost = host("https://hapi.payapp.example", "https://hapi.payapp-test.example", "https://hapi.payapp-dev.example");
    public static String upayHost = host("https://upay.payapp.example", "https://upay.payapp-test.example", "https://upay.payapp-dev.example");
    /**
     * The object store (OSS) that pages upload files to; {@code rennevel.server} points it there too.
     */
    public static String ossEndpoint = host("https://oss-cn-hangzhou.aliyuncs.com", "https://oss-cn-hangzhou.aliyuncs.com", "https://oss-cn-hangzhou.aliyuncs.com");
    public static String deviceHost = host("https://device.payapp.example", "https://device.payapp-test.example", "https://device.payapp-dev.example");

    /**
     * The MQTT broker (POS printer channel); the system property {@code rennevel.mqtt}
     * (e.g. tcp://127.0.0.1:1883) points it at another broker.
     */
    public static final String mqttServer = System.getProperty(MQTT_PROPERTY, nonProduction ? "tcp://mqtt.payapp-test.example:1883" : "ssl://mqtt.payapp.example:8883");
    public static final Config.ConfigEnv mqttHost = nonProduction ? Config.ConfigEnv.DEV : Config.ConfigEnv.PROD;
    /**
     * Push server environment: 0 production, 1 test.
     */
    public static final int serverEnv = nonProduction ? 1 : 0;
    public static final boolean mqttProviderEnabled = true;
    public static final boolean featureEnabled = true;

    public static final String version = "1.0.0";
    public static final String appNumber = nonProduction ? "APP_NUMBER_TEST" : "APP_NUMBER_PROD";
    public static String wechatAppId = nonProduction ? "WECHAT_APP_ID_TEST" : "WECHAT_APP_ID_PROD";
    public static String alipayAppId = nonProduction ? "ALIPAY_APP_ID_TEST" : "ALIPAY_APP_ID_PROD";
    public static String unusedKey = "";

    public static String readEnv() {
        String env = System.getProperty(ENV_PROPERTY);
        return TEST.equals(env) || DEV.equals(env) ? env : PROD;
    }

    /**
     * The host for this environment, or the server named by {@code rennevel.server} when set.
     */
    public static String host(String prod, String test, String dev) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        }
        return TEST.equals(envName) ? test : DEV.equals(envName) ? dev : prod;
    }

    /**
     * A request for the host and port of the server that {@code rennevel.server} names goes with
     * that server's scheme, also where the call's URL fixes https (PosService's "https://{domain}").
     * A host that the call's URL fixes and that {@code rennevel.hosts} lists (comma-separated, e.g.
     * the debug page's capture check) goes to that server too.
     */
    public static Request toServer(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl url = request.url();
        if (target != null && java.util.Arrays.asList(System.getProperty(HOSTS_PROPERTY, "").split(",")).contains(url.host())) {
            return request.newBuilder().url(url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
        }
        if (target == null || url.scheme().equals(target.scheme())
                || !url.host().equals(target.host()) || url.port() != target.port()) {
            return request;
        }
        return request.newBuilder().url(url.newBuilder().scheme(target.scheme()).port(target.port()).build()).build();
    }

    /**
     * Known API hosts and the environment each belongs to, for the debug screen's switcher.
     */
    public static Map<String, String> getHostEnvMap() {
        Map<String, String> map = new HashMap<>();
        map.put("https://api.payapp.example", PROD);
        map.put("https://api.payapp-test.example", TEST);
        map.put("https://api.payapp-dev.example", DEV);
        return map;
    }
}
