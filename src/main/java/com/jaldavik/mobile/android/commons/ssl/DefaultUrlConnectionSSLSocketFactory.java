/*
 * Creates TLS sockets whose server certificates must pass both the platform's default trust check
 * and the supplied voter. The constructor builds one SFX509TrustManager. The first createSocket
 * call wraps it in an SSLContext. Every overload then hands its arguments to that context's socket
 * factory, so the combined check runs during each handshake.
 */
package com.jaldavik.mobile.android.commons.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import app.strings.StringTable;

/**
 * SSLSocketFactory for URLConnection whose sockets are checked by the default
 * trust manager and additionally by the given voter.
 *
 */
public class DefaultUrlConnectionSSLSocketFactory extends SSLSocketFactory {

    /**
     * Stays null until the first socket is requested, then is built once by getSSLContext and
     * reused.
     */
    private SSLContext sslContext = null;
    private final SFX509TrustManager trustManager;

    public DefaultUrlConnectionSSLSocketFactory(IX509TrustManagerVoter trustManagerVoter)
            throws KeyStoreException, NoSuchAlgorithmException {
        // A null key store makes the trust manager use the platform's default certificate
        // authorities.
        trustManager = new SFX509TrustManager(null, trustManagerVoter);
    }

    private SSLContext createEasySSLContext() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance(StringTable.lookup(2953));
            // The null key-manager and random-source arguments leave those choices to the
            // provider's defaults, so only the trust manager is customised.
            context.init(null, new TrustManager[]{trustManager}, null);
            return context;
        } catch (Exception e) {
            // Any failure, such as an unknown protocol name, surfaces as the IOException that the
            // socket methods declare, keeping only the original message.
            throw new IOException(e.getMessage());
        }
    }

    private SSLContext getSSLContext() throws IOException {
        if (sslContext == null) {
            sslContext = createEasySSLContext();
        }

        return sslContext;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[]{};
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[]{};
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return getSSLContext().getSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return getSSLContext().getSocketFactory().createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return getSSLContext().getSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return getSSLContext().getSocketFactory().createSocket(host, port, localHost, localPort);
    }
}
