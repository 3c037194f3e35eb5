package webfilter;

/**
 * Names the bridge methods that H5Manager.allowResource lets a page call (the app's user and
 * token methods); JsBridge2 refuses those to a page whose url the UrlFilter does not allow.
 */
public interface ResourceFilter {
    boolean isAllowed(String methodName);
}
