/*
 * URL scheme prefixes, each including the "://" separator.
 */
package app.signing.constants;

/**
 * 请求协议相关常量
 */
public class SchemeConstants {

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

}
