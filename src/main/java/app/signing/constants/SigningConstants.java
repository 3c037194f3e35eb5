/*
 * Shared values for request signing: the HMAC algorithm and charset names, single-character
 * separators for joining signed text, a timeout, the prefix shared by every SignHeaders name, and
 * key and environment names.
 */
package app.signing.constants;

/**
 * 签名相关常量
 */
public class SigningConstants {

    /**
     * HmacSHA256 签名方法
     */
    public static final String HMAC_ALGORITHM = "HmacSHA256";
    /**
     * A standard charset name, accepted by String.getBytes and Charset lookups.
     */
    public static final String CHARSET = "UTF-8";

    /**
     * SDK标识
     */
    public static final String SDK_TAG = "demo/aliyun/java";

    /**
     * 常用字符
     */
    public static final String NEWLINE = "\n";
    public static final String COMMA = ",";
    public static final String COLON = ":";
    public static final String AMPERSAND = "&";
    public static final String EQUALS = "=";
    public static final String QUESTION_MARK = "?";

    public static final int DEFAULT_TIMEOUT_MS = 1000;

    /**
     * Every header name in SignHeaders starts with this prefix.
     */
    public static final String CA_HEADER_PREFIX = "X-Ca-";

    public static final String APP_KEY_NAME = "sqbappkey";
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String ENV_TEST = "TEST";
    public static final String ENV_RELEASE = "RELEASE";
}
