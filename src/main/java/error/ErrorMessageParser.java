package error;

import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.http.exception.ReturnCode;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * The message shown for a failed request: the server's own message for an answer with an error
 * code, fixed texts for HTTP and network failures, else the exception's message.
 */
public class ErrorMessageParser {

    public static String parse(Throwable e) {
        if (e == null) {
            return "";
        }
        if (e instanceof HttpException) {
            return "网络错误：错误码 " + ((HttpException) e).code();
        } else if (e instanceof NetworkResponseException) {
            return e.getMessage();
        } else if (e instanceof EOFException) {
            return ReturnCode.UNKNOWN_CONVERT.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            return ReturnCode.SOCKET_TIMEOUT.getMessage();
        } else if (e instanceof IOException) {
            return "网络连接异常，请检查您的手机网络";
        }
        return e.getMessage();
    }

    public static String getMessage(Throwable e) {
        return parse(e);
    }

    public static String parserErrorMessage(Throwable e) {
        return parse(e);
    }
}
