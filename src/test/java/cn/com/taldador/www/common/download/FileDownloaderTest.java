package cn.com.taldador.www.common.download;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

public class FileDownloaderTest {

    @Test
    public void handsTheAnswerWithItsLengthAndBodyToTheHandler() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            byte[] body = new byte[250000];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("200 250000 250000", FileDownloader.download(base + "/app.apk", null, response -> {
                try (InputStream in = response.getEntity().getContent()) {
                    ByteArrayOutputStream read = new ByteArrayOutputStream();
                    in.transferTo(read);
                    return response.getStatusLine().getStatusCode() + " "
                            + response.getHeaders("Content-Length")[0].getValue() + " " + read.size();
                } catch (IOException e) {
                    return e.toString();
                }
            }));
            assertEquals("404", FileDownloader.download(base + "/missing.apk", null,
                    response -> String.valueOf(response.getStatusLine().getStatusCode())));
        } finally {
            server.stop(0);
        }
    }
}
