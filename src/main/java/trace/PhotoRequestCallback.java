package trace;

/** Receives the photo request when a camera interceptor has done its part. */
public interface PhotoRequestCallback {
    void onResult(PhotoRequest request);
}
