package error;

import static org.junit.Assert.assertEquals;

import com.brisatix.http.exception.NetworkResponseException;

import org.junit.Test;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The program's own message for each kind of failed call: an HTTP status, an error code of the
 * envelope (the server's message), a timeout, an unreadable answer and a dropped connection.
 */
public class ErrorMessageParserTest {

    @Test
    public void eachFailureGetsItsOwnMessage() {
        HttpException http = new HttpException(Response.error(502, ResponseBody.create(MediaType.parse("text/plain"), "")));
        assertEquals("网络错误：错误码 502", ErrorMessageParser.parse(http));
        assertEquals("余额不足", ErrorMessageParser.parse(new NetworkResponseException("40001", "余额不足")));
        // a timeout and an unreadable answer are IOExceptions too, with messages of their own
        assertEquals("网络请求超时，请稍后重试", ErrorMessageParser.parse(new SocketTimeoutException("timeout")));
        assertEquals("转换异常", ErrorMessageParser.parse(new EOFException()));
        assertEquals("网络连接异常，请检查您的手机网络", ErrorMessageParser.parse(new ConnectException("refused")));
    }
}
