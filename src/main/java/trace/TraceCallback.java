package trace;

/** Receives the photo request when a camera interceptor has done its part. */
public interface TraceCallback {
    void onResult(PhotoRequest request);
}
