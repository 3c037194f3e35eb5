/*
 * Groups the string values used as log type names, so callers can use a constant instead of a
 * literal. EventType covers general event categories and ScanEventType the scan progress type.
 * Both are inner classes holding only constants, read as LogEventTypes.EventType.HTTP and similar.
 */
package app.log;

/**
 * 埋点用到的类型
 */
public class LogEventTypes {

    /**
     * LogHelper passes several of these values as literals ("sound", "camera", "displayMetrics",
     * "exception", "faceRecognition", "sound_succ"). Changing a value here needs the matching
     * literal changed there too.
     */
    public class EventType {

        /**
         * http数据交互
         */
        public static final String HTTP = "http";
        /**
         * Upay参数
         */
        public static final String UPAY = "upay";
        /**
         * 原生app收到的推送
         */
        public static final String PUSH_RECEIVER = "push_receiver";
        /**
         * 播放语音记录
         */
        public static final String SOUND = "sound";
        /**
         * Mqtt推送
         */
        public static final String MQTT = "mqtt";
        /**
         * 原生app收到的推送(到达)
         */
        public static final String PUSH_RECEIVER_ARRIVED = "push_receiver_arrived";
        /**
         * 播放语音成功执行
         */
        public static final String SOUND_SUCC = "sound_succ";
        /**
         * 播放语音机型拨测
         */
        public static final String SOUND_DIAGNOSIS = "sound_diagnosis";
        /**
         * H5使用到的应用程序容器
         */
        public static final String H5_CONTAINER = "h5container";
        /**
         * Camera相关
         */
        public static final String CAMERA = "camera";
        /**
         * app【原生】点击
         */
        public static final String APP_NATIVE_CLICK = "app_native_click";
        /**
         * DisplayMetrics
         */
        public static final String DISPLAY_METRICS = "displayMetrics";
        /**
         * 人脸识别
         */
        public static final String FACE_RECOGNITION = "faceRecognition";
        public static final String SQB_PING = "SQBPing";
        public static final String SQB_TRACE_ROUTE = "SQBTraceRoute";
        /**
         * PosMqtt 上报
         */
        public static final String POS_MQTT = "PosMqtt";
        /**
         * pos解绑上报
         */
        public static final String POS_UN_BIND = "PosUnBind";
        /**
         * 打印上报
         */
        public static final String POS_PRINT = "PosPrint";
        /**
         * 通知pos进程上报服务日志
         */
        public static final String POS_SERVICE_LOG = "PosServiceLog";
        /**
         * 前端h5异常
         */
        public static final String WEEX_JS_ERROR = "WeexJSError";
        /**
         * app【原生后台服务】app异常上报
         */
        public static final String EXCEPTION = "exception";

    }

    /**
     * Its value "scan" differs from every EventType value, so the two groups can be used side by
     * side as type names.
     */
    public class ScanEventType {
        /**
         * 扫码进度
         */
        public static final String SCAN = "scan";

    }
}
