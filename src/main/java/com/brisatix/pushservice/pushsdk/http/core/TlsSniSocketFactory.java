/*
 * Wraps the platform's default SSL socket factory for one HttpsURLConnection. Cipher-suite queries
 * and socket creation go to the delegate. The three overloads that take a host name then pass the
 * new socket through withServerName, which sets the TLS server name to the connection's Host
 * request property, or else to the host the socket was opened for. So when the URL host is an IP,
 * a Host header set on the connection decides which name the server is asked to present a
 * certificate for. The two InetAddress overloads return the delegate's socket unchanged, with no
 * server name set.
 */
package com.brisatix.pushservice.pushsdk.http.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS sockets for a connection whose URL may carry an IP instead of the host (HttpDnsPlugin):
 * the server name sent in the handshake (SNI) is the connection's Host header when it has one.
 */
public class TlsSniSocketFactory extends SSLSocketFactory {

    public final HttpsURLConnection connection;
    public final SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();

    public TlsSniSocketFactory(HttpsURLConnection connection) {
        this.connection = connection;
    }

    private Socket withServerName(Socket socket, String host) {
        // The property is read when the socket is created, so Host must be set on the connection
        // before it connects; for example, with an IP in the URL and Host set to a name, the
        // handshake carries the name.
        String peerHost = connection.getRequestProperty("Host");
        if (peerHost == null) {
            peerHost = host;
        }
        // Plain sockets pass through untouched, and so does an SSL socket when neither Host nor a
        // host name is available.
        if (socket instanceof SSLSocket && peerHost != null) {
            SSLParameters parameters = ((SSLSocket) socket).getSSLParameters();
            parameters.setServerNames(Collections.singletonList(new SNIHostName(peerHost)));
            ((SSLSocket) socket).setSSLParameters(parameters);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Used when TLS is layered over an already connected socket s; the server name is still
        // taken from Host first.
        return withServerName(delegate.createSocket(s, host, port, autoClose), host);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return withServerName(delegate.createSocket(host, port), host);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return withServerName(delegate.createSocket(host, port, localHost, localPort), host);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
