package app.proxy;

import com.danikula.videocache.ProxyCacheException;

/**
 * Definition of data source for proxy.
 *
 */
public interface ProxyDataSource {

    /**
     * Positions the source at lowerBound so that later reads start from that offset.
     */
    void seek(long lowerBound) throws ProxyCacheException;

    /**
     * Close opened source for specified data it points to.
     *
     * @throws ProxyCacheException if error occurred while closing.
     */
    void close() throws ProxyCacheException;

    long length() throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;

}
