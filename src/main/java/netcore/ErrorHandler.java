package netcore;

import httpcore.HostConfig;

/**
 * An error handler that the HTTP config takes as its HostConfig.
 */
public interface ErrorHandler extends HostConfig {
}
