/*
 * Runs a camera scanner for coupon QR codes. onResume opens the camera as soon as the preview
 * surface exists, either at once or from surfaceChanged, and a CaptureActivityHandler then drives
 * decoding and calls back into onDecodeResult. Text containing '#' is split into a deal id and a
 * code and handed to CouponVerifyTask, which reports back through showResultDialog. Any other text
 * gets a failure dialog straight away. onPause stops the handler and closes the camera driver so
 * onResume can rebuild both, and hasSurface carries the surface state between those callbacks.
 */
package cn.com.taldador.www.qrcode;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.taldador.www.BaseActivity;
import cn.com.taldador.www.R;
import cn.com.taldador.www.common.util.AppHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.decoding.CaptureActivityHandler;
import com.google.zxing.decoding.CaptureCallback;
import com.google.zxing.decoding.InactivityTimer;
import com.google.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class CouponQRScanning extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {

    /**
     * Created lazily in initCamera and cleared in onPause, so it is null whenever no decode loop
     * is running, and getCaptureHandler then returns null.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True from surfaceChanged until surfaceDestroyed; it lets onResume open the camera
     * immediately when the surface outlived a pause, instead of waiting for a surface callback
     * that will not come again.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Package-visible so CouponVerifyTask can cancel it in onPostExecute; it is not cancelable, so
     * it stays up until the task finishes.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.coupon_qr_scanning);
        setTitleText(R.string.scan_title);
        // CameraManager must be initialised here because onResume and onPause call
        // CameraManager.get() on every resume and pause.
        CameraManager.init(getApplication());
        initViews();
    }

    private void initViews() {
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Example: the text "123#ABC" gives dealId "123" and code "ABC". With limit -1, "123#" still
     * yields a two-element array whose second element is empty. Text with more '#' characters
     * keeps only the first two pieces.
     */
    public void onDecodeResult(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        if (resultString.indexOf("#") != -1) {
            String dealId = resultString.split("#", -1)[0];
            String code = resultString.split("#", -1)[1];
            // The dialog is shown before the task starts and is cancelled in the task's
            // onPostExecute on the UI thread.
            progressDialog.show();
            progressDialog.setMessage("正在验证团购券，请稍候");
            new CouponVerifyTask(this, this, dealId, code).execute();
        } else {
            String title = getString(R.string.scan_fail);
            String content = "你所扫描的二维码非本站二维码,请用其他扫描软件扫描";
            showResultDialog(title, content);
        }
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped and cleared before the driver closes, so the next initCamera
        // builds a fresh handler for the reopened camera.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera opens now. Otherwise this activity
        // registers as the holder callback and surfaceChanged opens it once the surface is ready.
        // Push-buffer type is what camera preview needs on older Android versions.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        // Sound is used only in normal ringer mode. Silent and vibrate modes turn off the beep,
        // but vibration is still switched on below.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The guard means later size changes on the same surface do not reopen the camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * If opening the driver throws, the method returns without creating a handler, so nothing is
     * decoded until a later resume or surface change succeeds.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    private void initBeepSound() {
        // The player survives across resumes, so it is built only once. If preparing it throws
        // IOException, the field goes back to null and playBeepAndVibrate skips the sound.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    /**
     * Rewinds after each beep so the next start() plays the clip from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    
    @Override
    protected void handleKey(int keyCode) {
        // Back finishes the activity and the other handled code opens the city list; every other
        // key code is ignored.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            finish();
            break;
            
        case 1:
            AppHelper.openCityList(this);
            break;
        }
    }
    
    /**
     * The dialog cannot be dismissed by touching outside it or by Back, and its single button
     * finishes the activity, so every shown result ends the scanning screen. The title argument
     * fills the result field, while the dialog's own title is always the scan-result string.
     */
    void showResultDialog(String title, String codeResultStr) {
        final Dialog dialog = new Dialog(this, R.style.giftcardDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_default);
        TextView titleView = (TextView) dialog.findViewById(R.id.title);
        titleView.setText(getString(R.string.scan_result));
        TextView result = (TextView) dialog.findViewById(R.id.result);
        result.setText(title);
        result.setVisibility(View.VISIBLE);
        TextView content = (TextView) dialog.findViewById(R.id.content);
        content.setText(codeResultStr);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        Button btn1 = (Button) dialog.findViewById(R.id.btn1);
        btn1.setText(getString(R.string.sure));
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        dialog.findViewById(R.id.btn2).setVisibility(View.GONE);
        dialog.findViewById(R.id.bottom_sep).setVisibility(View.GONE);
        dialog.show();
    }
}
