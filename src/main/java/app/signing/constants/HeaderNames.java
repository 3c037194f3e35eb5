/*
 * Standard HTTP header names, spelled in their usual case, for building and signing requests.
 */
package app.signing.constants;

/**
 * 常用请求头
 */
public class HeaderNames {

    public static final String ACCEPT = "Accept";
    public static final String CONTENT_MD5 = "Content-MD5";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String USER_AGENT = "User-Agent";
    public static final String DATE = "Date";

}
