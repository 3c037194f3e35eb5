/*
 * OkHttp interceptor that lets the request proceed and swaps the response body for a
 * ProgressResponseBody, so reading the body posts progress events; newBuilder keeps status and
 * headers.
 */
package app.download;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    public Context context;

    public ProgressInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body())).build();
    }
}
