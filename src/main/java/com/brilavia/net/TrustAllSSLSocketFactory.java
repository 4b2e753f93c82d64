/*
 * Socket factory for HttpClient that creates TLS sockets from its own SSLContext, initialised with
 * the platform's default key managers, trust managers and random source. Layered sockets have
 * their host name checked with the inherited verifier. The truststore passed in reaches only the
 * parent constructor.
 */
package com.brilavia.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 使用系统默认的信任证书对ssl证书及主机名进行验证
 * 
 */
public class TrustAllSSLSocketFactory extends SSLSocketFactory {

	public TrustAllSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,UnrecoverableKeyException {
		super(truststore);
		sslContext.init(null, null, null);
	}

	/**
	 * Field initialisers run after super(truststore) returns and before the constructor body, so
	 * sslContext already exists when init is called.
	 */
	private SSLContext sslContext = SSLContext.getInstance("TLS");

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException{
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// verify throws when the certificate does not match host, so a mismatched socket is never
		// returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
