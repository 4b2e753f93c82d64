/*
 * Sends XML to a URL over HTTP POST and turns the reply into a typed result. request builds the
 * body with the subclass's buildRequestXml, posts it through sendPost, rejects empty or
 * "Exception"-prefixed replies, and hands the rest to parseResponse. The live HttpPost is kept in
 * a field so that another thread can abort it through getHttpPost while execute is blocking.
 */
package com.brilavia.net;

import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.brilavia.app.log.Logger;

public abstract class BaseXmlBrokerService<T, E> {

	/**
	 * Builds a fresh client and connection manager on every call and shuts them down in finally.
	 * Only status 200 yields the body; any other status returns null, which request reports as an
	 * empty reply.
	 */
	private String sendPost(String xml, String url) throws BrokerException {
		String result = null;
		DefaultHttpClient httpClient = null;
		try{
			// 使用系统默认的证书校验和主机名校验
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			
			HttpParams params = new BasicHttpParams();
			// The connect and read timeouts are both 60 seconds, and hitting either is mapped to
			// the timeout message below.
			HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
			HttpConnectionParams.setSoTimeout(params, 60 * 1000);
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// Example: a URL with explicit port 8443 gives 8443, while one without a port gives
			// -1, as does a malformed one, and falls back to 443. The result only becomes the
			// https scheme's default port; http stays on 80.
			int outPort = -1;
			try {
				outPort = new URL(url).getPort();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// URL未指定端口时使用https默认端口
			if (outPort <= 0) {
				outPort = 443;
			}
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", sf, outPort));
			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
			
			httpClient = new DefaultHttpClient(ccm,params);
			
			httpPost = new HttpPost(url);
			StringEntity entity = new StringEntity(xml,HTTP.UTF_8);
			entity.setContentType("text/xml" + ";charset=" + HTTP.UTF_8);
			// The UTF-8 body is sent with chunked transfer encoding, so no Content-Length header
			// is set.
			entity.setChunked(true);
			httpPost.setEntity(entity);
			HttpResponse httpResp = httpClient.execute(httpPost);
			httpResp.setLocale(Locale.CHINA);
			if (httpResp.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResp.getEntity());
			}
		} catch (ConnectTimeoutException e) {
			Logger.log("BaseXmlOaBrokerService",e.getMessage(), e);
			throw new BrokerException("连接超时，请稍后重新尝试",e);
		} catch (SocketTimeoutException e) {
			Logger.log("BaseXmlOaBrokerService",e.getMessage(), e);
			throw new BrokerException("连接超时，请稍后重新尝试",e);
		} catch (UnknownHostException e) {
			Logger.log("BaseXmlOaBrokerService",e.getMessage(), e);
			throw new BrokerException("网络连接错误，请稍候重新尝试",e);
		} catch(SocketException e) {
			Logger.log("BaseXmlOaBrokerService",e.getMessage(), e);
			throw new BrokerException("网络连接错误，请稍候重新尝试",e);
		} catch(ClientProtocolException e) {
			Logger.log("BaseXmlOaBrokerService",e.getMessage(), e);
			throw new BrokerException("网络连接错误，请稍候重新尝试",e);
		}  catch(SSLPeerUnverifiedException e) {
			Logger.log("BaseXmlOaBrokerService",e.getMessage(), e);
			throw new BrokerException("网络连接错误，请稍候重新尝试",e);
		}catch(SSLException e) {
			Logger.log("BaseXmlOaBrokerService",e.getMessage(), e);
			throw new BrokerException("网络连接错误，请稍候重新尝试",e);
		}
		catch (Exception e) {
			Logger.log("BaseXmlOaBrokerService",e.getMessage(), e);
			throw new BrokerException("网络连接错误，请稍候重新尝试",e);
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return result;
	}
	/**
	 * Written by sendPost on the worker thread and read through getHttpPost from other threads; it
	 * keeps the last post after the call ends.
	 */
	private HttpPost httpPost;

	protected E request(T requestObj, String url) throws BrokerException {
		String xml = buildRequestXml(requestObj);
		String response = sendPost(xml, url);
		Logger.log("BaseXmlOaBrokerService","response: " + response);
		if (response == null || response.equals("")) {
			throw new BrokerException("接口返回为空");
		}
		// A reply starting with Exception is treated as error text from the server and becomes the
		// exception message unchanged.
		if (response.startsWith("Exception")) {
			throw new BrokerException(response);
		}
		return parseResponse(response);
	}

	protected abstract E parseResponse(String response) throws BrokerException;

	protected abstract String buildRequestXml(T requestObj);
	
	public HttpPost getHttpPost(){
		return this.httpPost;
	}
}
