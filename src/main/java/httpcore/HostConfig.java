package httpcore;

import retry.RetryHandler;

/**
 * The HTTP config's handler for errors from the host (expired or invalid token): a RetryHandler.
 */
public interface HostConfig extends RetryHandler {
}
