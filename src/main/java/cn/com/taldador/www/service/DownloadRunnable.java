/*
 * Wraps a URL so DownloadService.downloadApk can run on another thread; run only forwards the URL.
 */
package cn.com.taldador.www.service;

public class DownloadRunnable implements Runnable {

    final DownloadService service;
    private String url;

    public DownloadRunnable(DownloadService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        service.downloadApk(url);
    }
}
