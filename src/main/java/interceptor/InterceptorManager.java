package interceptor;

import java.util.ArrayList;
import java.util.List;

import trace.TraceCallback;
import trace.TraceRequest;

/** Holds the camera launch's interceptors and runs them one after another over a request. */
public class InterceptorManager {
    public static final InterceptorManager instance = new InterceptorManager();

    public final List<Interceptor> interceptors = new ArrayList<>();

    public static InterceptorManager getInstance() {
        return instance;
    }

    /** Drops the interceptors of the last launch. */
    public void init() {
        interceptors.clear();
    }

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors.clear();
        this.interceptors.addAll(interceptors);
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /** Runs every interceptor in order over the request; the callback gets the request at the end. */
    public void proceed(TraceRequest request, TraceCallback callback) {
        proceed(0, request, callback);
    }

    public void proceed(final int index, TraceRequest request, final TraceCallback callback) {
        if (index >= interceptors.size()) {
            callback.onResult(request);
            return;
        }
        interceptors.get(index).start(request, new TraceCallback() {
            @Override
            public void onResult(TraceRequest result) {
                proceed(index + 1, result, callback);
            }
        });
    }
}
