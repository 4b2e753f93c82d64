package cn.com.taldador.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, not a test (kept out of the default run by its name):
 *   mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dstart=demo|CLASS] [-Dcity=ID]
 * Starts the stand-in servers, launches the shop's StartActivity (or the payment SDK's demo),
 * runs the main looper with the app's own delays, follows each activity the app starts by itself,
 * saves a PNG of each screen under target/screens/ and prints the started activities' names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Caps the chain of followed activities, so an app that keeps starting screens still ends the
     * run.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void launch() throws Exception {
        String start = System.getProperty("start", "");
        String name = start.isEmpty() ? "cn.com.taldador.www.StartActivity"
                : "demo".equals(start) ? "com.brilavia.ui.TestDemoActivity" : start;
        // The servers must be up before the city lookup below, which reads shop.state.
        startServers();
        ActivityGroupSupport.install();
        String city = System.getProperty("city", "");
        if (!city.isEmpty()) {
            // A returning user: the city ID was chosen on an earlier run.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("myCityId", city)
                    .putString("myCityName", (String) shop.state.find(shop.state.list("cities"), "id", city).get("name"))
                    .commit();
        }
        // One intent object is reused. After the first screen it is replaced by the intent the app
        // itself started, so that screen's extras reach the next one.
        Intent intent = new Intent();
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("LAUNCHER: could not start " + name + ": it is not in the build");
                return;
            }
            intent.setClass(RuntimeEnvironment.getApplication(), type);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("LAUNCHER: started " + name);
            // Runs the looper before saving, so the screenshot shows the screen after its loading
            // has finished.
            Intent next = runUntilNextActivity();
            save(activity, new File(dir, String.format("%02d-%s.png", screen, type.getSimpleName())));
            // Stops when nothing was started, or when the start had no explicit component and so
            // names no class to build.
            if (next == null || next.getComponent() == null) {
                return;
            }
            intent = next;
            name = next.getComponent().getClassName();
        }
    }

    private static cn.com.taldador.stub.ShopServer shop;

    /** Brings up the stand-in servers under stubs/server. */
    private static void startServers() throws Exception {
        com.brilavia.stub.PaymentStandInServer.start();
        // Unlike the tests, which pass 0, this uses the fixed ShopServer.PORT.
        shop = cn.com.taldador.stub.ShopServer.serveApp(cn.com.taldador.stub.ShopServer.PORT);
    }

    /** Runs the main looper (and its delays) for up to ten seconds while background work finishes. */
    private static Intent runUntilNextActivity() throws InterruptedException {
        // Each of the 100 rounds advances the main looper by 200 ms and sleeps 100 ms of real
        // time, so threads off the looper can answer.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size, and Bitmap.createBitmap refuses a
        // zero width or height, so no file is written.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("LAUNCHER: screen " + file.getPath());
    }
}
