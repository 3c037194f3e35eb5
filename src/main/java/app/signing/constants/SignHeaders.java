/*
 * Names of the custom request headers that carry the signature, the signed header list, timestamp,
 * nonce, key and stage.
 */
package app.signing.constants;

/**
 * 签名相关请求头
 */
public class SignHeaders {

    public static final String SIGNATURE = "X-Ca-Signature";
    public static final String SIGNATURE_HEADERS = "X-Ca-Signature-Headers";
    public static final String TIMESTAMP = "X-Ca-Timestamp";
    public static final String NONCE = "X-Ca-Nonce";
    public static final String KEY = "X-Ca-Key";
    public static final String STAGE = "X-Ca-Stage";

}
