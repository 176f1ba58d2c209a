/*
 * Before each test, startApp points the local backend at its default data and clears static state
 * that the app and Glide keep across tests in this JVM. Tests then use serve and offline to change
 * what the app meets, and start to run an activity through its full start-up. waitFor, click and
 * nextStarted idle the main looper so that posted work and started intents reach the assertions.
 */
package com.sollatec.hot.video2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollatec.hot.video2.activity.AppListActivity;
import com.sollatec.hot.video2.activity.BaseActivity;
import com.sollatec.hot.video2.activity.RateActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement, each test as a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HotVideoTwoApplication app;

    @Before
    public void startApp() throws Exception {
        // Runs before each test, so data set by serve in an earlier test is replaced; the server
        // itself is created only on the first call in the JVM.
        BackendServer.start(BackendServer.DATA);
        app = (HotVideoTwoApplication) RuntimeEnvironment.getApplication();
        // The app's static fields outlive a test in this JVM; a fresh process starts without them.
        BaseActivity.progressDialog = null;
        AppListActivity.appList = null;
        RateActivity.isVisible = false;
        // So does Glide's, whose image still loading for the last test would hold up this one's.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    /** Has the backend answer from this data instead. */
    protected static void serve(String json) throws IOException {
        File data = File.createTempFile("backend", ".json");
        data.deleteOnExit();
        // BackendServer.start reads the file at once, so the temporary file is needed only for
        // this call; its data stays in force until the next startApp.
        Files.write(data.toPath(), json.getBytes("UTF-8"));
        BackendServer.start(data);
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The offline tests rely on both per-type entries in Robolectric's connectivity shadow
        // being cleared to bring up the network alert.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, with the clock moving, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper's clock 10 ms and sleeps 10 ms of real time, so HTTP
        // calls and image loads on other threads can finish and post their results. After 1000
        // rounds, about 10 s, the final assert fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected Intent nextStarted() {
        // Idles first so that a start posted to the main looper gets recorded; returns null when
        // nothing was started, and each call consumes one intent.
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static View row(RecyclerView list, int position, int id) {
        // The row must already be laid out: findViewHolderForAdapterPosition gives null for a
        // position with no view, and this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    protected static CharSequence dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText();
    }
}
