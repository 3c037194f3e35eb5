/*
 * MIME type strings for request bodies; every type except the form type carries a UTF-8 charset
 * parameter, so exact string matches must include it.
 */
package app.signing.constants;

/**
 * 所有的ContentType类型
 */
public class ContentTypes {

    public final static String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";
    public final static String OCTET_STREAM_TYPE = "application/octet-stream; charset=UTF-8";
    public final static String JSON_TYPE = "application/json; charset=UTF-8";
    public final static String XML_TYPE = "application/xml; charset=UTF-8";
    public final static String TEXT_TYPE = "application/text; charset=UTF-8";
}
