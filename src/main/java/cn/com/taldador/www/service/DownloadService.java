/*
 * Runs an upgrade download as a started service. onStart posts an ongoing notification with id 1
 * and, if the intent carries a non-empty download_url, starts a worker thread. The download
 * callback streams the HTTP body into a download folder under the app files directory and reports
 * to the handler by message code: 1 carries a percentage string, 2 carries the finished file, and
 * 3 signals a non-200 status. The handler updates that same notification, hands the file to the
 * installer, or shows a toast. Every method that posts or cancels the notification uses id 1.
 */
package cn.com.taldador.www.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.com.taldador.www.R;
import cn.com.taldador.www.common.util.AppHelper;
import cn.com.taldador.www.common.download.FileDownloader;

import desire.FileUtil;
import desire.net.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class DownloadService extends Service {

    /**
     * Built by showNotification and later changed by the handler, which assumes it is non-null, so
     * progress messages rely on onStart having run first.
     */
    Notification notification;
    NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        // Clears the progress notification whether or not the download finished.
        notificationManager.cancel(1);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The notification is shown before the URL check, so an empty URL still leaves an ongoing
        // notification until the service is destroyed.
        String url = intent.getStringExtra("download_url");
        showNotification();
        if (!TextUtils.isEmpty(url)) {
            Thread thread = new Thread(new DownloadRunnable(this, url));
            thread.start();
        }
    }

    private void showNotification() {
        String text = getString(R.string.upgrade_notify_tips);
        long when = System.currentTimeMillis();
        notification = new Notification(R.drawable.app_download_task, text, when);
        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away while the download
        // runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notif_version_update);
        rv.setTextViewText(R.id.update_title, getString(R.string.upgrade_notify_tips));
        notification.contentView = rv;
        // The pending intent wraps an empty intent that names no target component.
        Intent notificationIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        notificationManager.notify(1, notification);
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // obj is the percentage as a string such as "9.77". It is parsed back and
                    // truncated to an int for the 0-100 bar, so 9.77 shows as 9, while the title
                    // keeps both decimals.
                    String persent = msg.obj.toString();
                    notification.contentView.setProgressBar(R.id.update_progressbar, 100, new Double(
                            persent).intValue(),
                            false);

                    String title = String.format(getString(R.string.upgrage_download_tips), persent
                            + "%");
                    notification.contentView.setTextViewText(R.id.update_title, title);
                    notificationManager.notify(1, notification);
                    break;

                case 2:
                    File file = (File) msg.obj;
                    // Hands the completed file to the installer, then cancels the notification and
                    // stops the service.
                    AppHelper.installApk(DownloadService.this, file);
                    dismissNotification();
                    break;

                case 3:
                    // Only a non-200 status reaches this case, and the notification stays up until
                    // the service stops.
                    Toast.makeText(DownloadService.this, R.string.download_fail, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        };
    };

    public void dismissNotification() {
        notificationManager.cancel(1);
        // stopSelf ends the service, which leads to onDestroy and a second cancel of the same id.
        super.stopSelf();
    }

    protected void downloadApk(String url) {
        FileDownloader.download(url, null, new HttpUtil.onResponse() {

            @Override
            public String handleResponse(HttpResponse response) {
                // Every download writes to this one fixed path, so a new download replaces the
                // previous file.
                String filePath = getFilesDir().getAbsolutePath() + "/download/";
                String fileName = "tttuangou.apk";
                String apkFilePath = filePath + fileName;
                FileUtil.createFile(apkFilePath);
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // 获得文件的总长度
                    Header lengthHeader = response.getFirstHeader("Content-Length");
                    // Without Content-Length, total is -1, and the total > 0 test below then
                    // suppresses every progress message.
                    double total = lengthHeader != null ? new Double(lengthHeader.getValue()) : -1;
                    HttpEntity entity = response.getEntity();
                    try {
                        InputStream is = entity.getContent();
                        byte[] b = new byte[512];
                        int readLength = 0;
                        int count = 0;
                        int chunkCount = 0;
                        File apkFile = new File(apkFilePath);
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        while ((readLength = is.read(b)) > 0) {
                            count += readLength;
                            chunkCount++;

                            // The test counts read calls, not bytes. It fires every 200 reads (200
                            // × 512 = 102400) or when count reaches total. For total = 1048576 and
                            // count = 102400, the percentage is 10240000 / 1048576 = 9.765625,
                            // which rounds half-up to 9.77.
                            if (total > 0 && (((chunkCount * 512) % 102400 == 0) || (count == total))) { // 每下载100k发一次通知
                                double p = count * 100 / total;
                                double persent = new BigDecimal(count * 100 / total)
                                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                                        .doubleValue();
                                Message msg1 = handler.obtainMessage();
                                msg1.what = 1;
                                msg1.obj = new Double(persent).toString();
                                handler.sendMessage(msg1);
                            }
                            fos.write(b, 0, readLength);
                        }
                        fos.flush();
                        fos.close();
                        // Sent only after the stream is flushed and closed, so the installer
                        // receives the whole file.
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = apkFile;
                        handler.sendMessage(msg);

                    } catch (IOException e) {
                        // An I/O error cancels the notification and stops the service without a
                        // failure toast.
                        dismissNotification();
                        e.printStackTrace();
                    }
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }

                return null;
            }
        });
        // Cancels the notification and stops the service as soon as download returns, whichever
        // message the callback sent.
        dismissNotification();
    }
}
