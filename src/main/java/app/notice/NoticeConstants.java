/*
 * Holds one shared path string constant.
 */
package app.notice;

public class NoticeConstants {
    public static final String NOTICE_PATH = "/notice/";

}
