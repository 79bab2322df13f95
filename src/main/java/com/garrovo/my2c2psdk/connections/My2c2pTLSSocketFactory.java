/*
 * Wraps the platform's default SSLSocketFactory so that every socket it creates, through any
 * createSocket overload, has its enabled protocols narrowed to TLSv1.2 and TLSv1.3 among those the
 * socket supports. getInstance() builds the wrapped factory from a TLS SSLContext and stores its
 * trust manager in the static field before returning. The cipher suite methods pass straight
 * through to the wrapped factory.
 */
package com.garrovo.my2c2psdk.connections;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS sockets with only TLS 1.2 and 1.3 enabled where the device supports them (older devices
 * leave TLS 1.2 off), checked against the device's trusted certificates; trustManager is the one
 * the last getInstance() used.
 */
public class My2c2pTLSSocketFactory extends SSLSocketFactory {
    /**
     * Package-visible and shared by all instances; every getInstance() call replaces it.
     */
    static X509TrustManager trustManager;

    private final SSLSocketFactory delegate;

    private My2c2pTLSSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    public static SSLSocketFactory getInstance() throws KeyManagementException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory use the platform's default trusted certificates. A
            // KeyStoreException is rewrapped so callers handle only the two declared exceptions.
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        // Takes the first trust manager and casts it, so this throws ClassCastException if that
        // one is not an X509TrustManager.
        trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers are passed, so no client certificate is offered. The null SecureRandom
        // leaves the choice to the provider.
        context.init(null, new TrustManager[]{trustManager}, null);
        return new My2c2pTLSSocketFactory(context.getSocketFactory());
    }

    private Socket enableProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            List<String> protocols = new ArrayList<>();
            // Keeps the socket's supported order and drops everything else. For example, a socket
            // supporting TLSv1, TLSv1.1 and TLSv1.2 ends with only TLSv1.2 enabled. Sockets that
            // are not SSLSockets pass through unchanged.
            for (String protocol : ((SSLSocket) socket).getSupportedProtocols()) {
                if (protocol.equals("TLSv1.2") || protocol.equals("TLSv1.3")) {
                    protocols.add(protocol);
                }
            }
            ((SSLSocket) socket).setEnabledProtocols(protocols.toArray(new String[0]));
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
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
