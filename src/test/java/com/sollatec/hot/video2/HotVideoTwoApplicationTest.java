/*
 * Checks the application's start-up and its notification handling. By the time a test runs,
 * interstitialAd must pass its a() check and h.appId must equal the admob_app_id string, and the
 * manifest's launcher must be AppListActivity. A notification opened through ah.openNotification
 * must start a view intent for its URL, or the app list when the URL is empty.
 */
package com.sollatec.hot.video2;

import android.content.Intent;

import com.google.android.gms.ads.h;
import com.onesignal.ah;
import com.sollatec.hot.video2.activity.AppListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HotVideoTwoApplicationTest extends AppTestBase {
    @Test
    public void startPreparesTheAdsAndOpensTheLauncherActivity() {
        assertTrue(app.interstitialAd.a());
        assertEquals(app.getString(R.string.admob_app_id), h.appId);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppListActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(start(AppListActivity.class, launch).isFinishing());
    }

    @Test
    public void openedNotificationOpensItsLaunchUrl() {
        ah.openNotification("https://example.com/offer");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/offer", intent.getDataString());

        // With checkActivities on, no registered activity resolves the web URL, so Robolectric
        // throws ActivityNotFoundException; the test expects that to be absorbed and nothing to
        // start.
        shadowOf(app).checkActivities(true);
        ah.openNotification("https://example.com/offer");
        assertNull(nextStarted());
    }

    @Test
    public void openedNotificationWithoutUrlOpensTheAppList() {
        ah.openNotification("");
        assertEquals(AppListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
