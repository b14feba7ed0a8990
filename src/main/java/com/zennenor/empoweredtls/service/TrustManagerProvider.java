/*
 * Builds its own TLSv1.2 SSLContext once, in the constructor, and forwards every socket call to
 * that context's factory unchanged. The constructor first picks the platform's default X509 trust
 * manager, then installs that same instance in the context, so the trust manager handed out and
 * the sockets made agree on which certificates are trusted.
 */
package com.zennenor.empoweredtls.service;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS socket factory for the pinned HTTP client: a TLS 1.2 context initialised with the system
 * trust store; getTrustManager returns the trust manager the context uses.
 */
public class TrustManagerProvider extends SSLSocketFactory {

    private final SSLSocketFactory delegate;
    private final X509TrustManager trustManager;

    public TrustManagerProvider() throws KeyManagementException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // Passing a null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            // Wrapped so the constructor declares only the two exception types it already lists;
            // the original exception is kept as the cause.
            throw new KeyManagementException(e);
        }
        X509TrustManager x509 = null;
        // The first X509TrustManager found is used; other kinds of TrustManager are skipped.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                x509 = (X509TrustManager) manager;
                break;
            }
        }
        if (x509 == null) {
            throw new KeyManagementException("No X509TrustManager available");
        }
        trustManager = x509;
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        // No key managers are given, so no client certificate is offered; a null SecureRandom lets
        // the provider pick its default.
        context.init(null, new TrustManager[]{trustManager}, null);
        // The factory is built once and reused for every socket this object creates.
        delegate = context.getSocketFactory();
    }

    /**
     * Returns the instance installed in the context, so a caller can pass the matching trust
     * manager alongside this factory.
     */
    public X509TrustManager getTrustManager() {
        return trustManager;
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
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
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
