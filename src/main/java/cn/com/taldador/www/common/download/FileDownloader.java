package cn.com.taldador.www.common.download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;

import desire.net.HttpUtil;

/**
 * Fetches a URL (GET, with params added to its query when given) and hands the open answer to a
 * handler on the calling thread; returns what the handler returns. On a connection failure the
 * handler is not called and null is returned.
 */
public class FileDownloader {

    public static String download(String url, List<NameValuePair> params, HttpUtil.onResponse handler) {
        if (params != null && !params.isEmpty()) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(params, "UTF-8");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode connects and reads the status line; if it fails, null is returned
            // without calling the handler.
            int code = connection.getResponseCode();
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code,
                    connection.getResponseMessage());
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line is reported under a null key, which is skipped here.
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        response.addHeader(header.getKey(), value);
                    }
                }
            }
            // At 400 and above the body comes from the error stream, which can be null. The
            // handler must then cope with an entity that has no content.
            InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(body);
            // The length is -1 when the server sends none.
            entity.setContentLength(connection.getContentLengthLong());
            response.setEntity(entity);
            try {
                return handler.handleResponse(response);
            } finally {
                // The body is closed once the handler returns, so the handler must read all it
                // needs before returning.
                if (body != null) {
                    body.close();
                }
            }
        } catch (IOException e) {
            // An IOException thrown by the handler is caught here too and also gives null.
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
