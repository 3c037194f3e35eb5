package interceptor;

import java.util.ArrayList;
import java.util.List;

import com.brisatix.camerapro.model.PhotoResult;

import photo.Processor;
import trace.PhotoRequestCallback;
import trace.PhotoRequest;
import util.Callback;

/** Holds the camera launch's interceptors and runs them one after another over a request. */
public class InterceptorManager implements Processor {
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
    public void proceed(PhotoRequest request, PhotoRequestCallback callback) {
        proceed(0, request, callback);
    }

    public void proceed(final int index, PhotoRequest request, final PhotoRequestCallback callback) {
        if (index >= interceptors.size()) {
            callback.onResult(request);
            return;
        }
        interceptors.get(index).start(request, new PhotoRequestCallback() {
            @Override
            public void onResult(PhotoRequest result) {
                proceed(index + 1, result, callback);
            }
        });
    }

    /** The camera's first step (ProcessorRegistry) as its photo is kept: the launch's interceptors' extras (the place) go with it. */
    @Override
    public void preProcess(final PhotoResult photo, final Callback<PhotoResult> callback) {
        proceed(new PhotoRequest(), request -> {
            photo.getExtra().putAll(request.extras);
            callback.onResult(photo);
        });
    }

    @Override
    public void postProcess(PhotoResult photo, Callback<PhotoResult> callback) {
        callback.onResult(photo);
    }
}
