/*
 * Holds a single shared error code string constant.
 */
package thirdparty;

public class ErrorCodes {

    public static final String ERROR_CODE = "200020";// 错误代码

}
