package sdk;

import android.util.Log;

import java.util.Map;

import okhttp3.Request;
import retrofit2.Response;

/**
 * Reports the app's HTTP traffic for diagnosis (HttpStartTask hands it each signed request, each
 * response and each failure): written to the log under "SdkReporter".
 */
public class SdkReporter {
    private static final String TAG = "SdkReporter";
    private static final SdkReporter INSTANCE = new SdkReporter();

    public static SdkReporter getInstance() {
        return INSTANCE;
    }

    public void reportSign(Request request, Map<String, String> params, String body) {
        Log.d(TAG, "sign " + request.method() + " " + request.url() + " params " + params);
    }

    public void reportResponse(Request request, Object response, Throwable error) {
        Log.d(TAG, "response " + request.url() + (error == null ? "" : " error " + error));
    }

    public void reportError(Throwable error, Request request, Response<?> response) {
        Log.w(TAG, "failed " + request.url() + (response == null ? "" : " http " + response.code()), error);
    }
}
