/*
 * Holds two shared request codes: 4096 and the next value, 4097.
 */
package constants;

public class RequestCodes {



    public static int REQUEST_CODE_FIRST = 1 << 12;
    public static int REQUEST_CODE_SECOND = REQUEST_CODE_FIRST+1;

    public RequestCodes() {
    }
}
