package com.sollatec.hot.video2;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.h;
import com.onesignal.ah;
import com.sollatec.hot.video2.activity.AppListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HotVideoTwoApplicationTest extends AppTestBase {
    @Test
    public void startPreparesTheAdsAndOpensTheLauncherActivity() {
        assertTrue(app.interstitialAd.a());
        assertEquals(app.getString(R.string.admob_app_id), h.appId);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppListActivity activity = start(AppListActivity.class, launch);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibtnWatchVideo).getVisibility());
    }

    @Test
    public void openedNotificationOpensItsLaunchUrl() {
        ah.openNotification("https://example.com/offer");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/offer", intent.getDataString());
    }

    @Test
    public void openedNotificationWithoutUrlOpensTheAppList() {
        ah.openNotification("");
        assertEquals(AppListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
