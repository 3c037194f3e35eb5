package httpcore;

import okhttp3.Request;
import retrofit2.Response;

/**
 * Told of each response body parsed, or of the error instead.
 */
public interface LogConfig {

    void responseBodyEnd(Request request, Object response);

    void responseBodyError(Request request, Response<?> response, Throwable throwable);
}
