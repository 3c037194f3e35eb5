/*
 * Writes HTTP exchanges to logcat under the tag HttpLogger. A failure becomes a warning carrying
 * the exception; an answered request becomes a debug line with method, URL, status code and body.
 * getInstance makes one logger on first use.
 */
package app.http2;

import android.util.Log;

import okhttp3.Request;
import okhttp3.Response;

public class HttpLogger {
    public static HttpLogger instance;

    public static HttpLogger getInstance() {
        if (instance == null) {
            instance = new HttpLogger();
        }
        return instance;
    }

    /** Logs a request that got no answer (the response is null when none arrived). */
    public void logFailure(Exception error, Request request, Response response) {
        // With a response the line gains its status, as in "POST <url> -> 500 failed".
        Log.w("HttpLogger", request.method() + " " + request.url()
                + (response != null ? " -> " + response.code() : "") + " failed", error);
    }

    public void logResponse(Request request, Response response, String body) {
        Log.d("HttpLogger", request.method() + " " + request.url() + " -> " + response.code() + " " + body);
    }

}
