package httpinterceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Per-call timeouts: services pass "connectTimeout", "readTimeout" and "writeTimeout" headers (in
 * seconds); they are taken off the request and applied to this call's chain.
 */
public class CommonInterceptor implements Interceptor {

    public static final String CONNECT_TIMEOUT = "connectTimeout";
    public static final String READ_TIMEOUT = "readTimeout";
    public static final String WRITE_TIMEOUT = "writeTimeout";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int connect = seconds(request.header(CONNECT_TIMEOUT));
        int read = seconds(request.header(READ_TIMEOUT));
        int write = seconds(request.header(WRITE_TIMEOUT));
        if (connect > 0) {
            chain = chain.withConnectTimeout(connect, TimeUnit.SECONDS);
        }
        if (read > 0) {
            chain = chain.withReadTimeout(read, TimeUnit.SECONDS);
        }
        if (write > 0) {
            chain = chain.withWriteTimeout(write, TimeUnit.SECONDS);
        }
        Request stripped = request.newBuilder()
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .build();
        return chain.proceed(stripped);
    }

    /**
     * A missing, empty or unreadable header gives 0: the client's own timeout stays.
     */
    public static int seconds(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
