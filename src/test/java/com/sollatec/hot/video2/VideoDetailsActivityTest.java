/*
 * Follows a video from the home list into its details screen, which shows the video's preview, a
 * grid of the developer's other apps, and buttons to play the video, open more apps and go back.
 * The first test loads the app list and waits for its three apps before opening details, whose
 * grid must then hold those three. The second test starts details alone, with no apps loaded, and
 * expects the no-app text instead.
 */
package com.sollatec.hot.video2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.g;
import com.sollatec.hot.video2.activity.AppListActivity;
import com.sollatec.hot.video2.activity.HomeActivity;
import com.sollatec.hot.video2.activity.PlayVideoActivity;
import com.sollatec.hot.video2.activity.VideoDetailsActivity;
import com.sollatec.hot.video2.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailsActivityTest extends AppTestBase {
    @Test
    public void rowOpensDetailsThatPlayTheVideoAndOpenApps() throws InterruptedException {
        // Keeps the first-launch prompt off the home screen.
        AppPreferences.setFirstTime("yes");
        RecyclerView grid = (RecyclerView) start(AppListActivity.class, null).findViewById(R.id.rvAppList);
        waitFor(() -> grid.getChildCount() == 3);
        RecyclerView list = (RecyclerView) start(HomeActivity.class, null).findViewById(R.id.rvVideoList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        click(row(list, 1, R.id.rlMail));
        Intent details = nextStarted();
        assertEquals("vid02", details.getStringExtra("VideoPlayID"));

        // Robolectric records a started activity without launching it, so the recorded intent is
        // passed on to build the details screen by hand.
        ActivityController<VideoDetailsActivity> controller = Robolectric.buildActivity(VideoDetailsActivity.class, details).setup();
        VideoDetailsActivity activity = controller.get();
        ImageView preview = (ImageView) activity.findViewById(R.id.ivPlayVideoImage);
        waitFor(() -> preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 320);
        RecyclerView apps = (RecyclerView) activity.findViewById(R.id.rvAppList);
        waitFor(() -> apps.getChildCount() == 3);
        // The second app's row must open its own store link; with checkActivities on, the same tap
        // must start nothing and not fail the test.
        click(apps.getChildAt(1));
        assertEquals("https://play.google.com/store/apps/details?id=com.sollatec.funny.clips", nextStarted().getDataString());
        shadowOf(app).checkActivities(true);
        click(apps.getChildAt(1));
        assertNull(nextStarted());
        // Turned off again so the following intents are recorded whether or not an activity
        // resolves them.
        shadowOf(app).checkActivities(false);

        click(activity.findViewById(R.id.ibtnPlayVideo));
        Intent play = nextStarted();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vid02", play.getStringExtra("PlayVideoId"));
        g ad = app.interstitialAd;
        // Pausing and resuming after the play button must replace interstitialAd; nextStarted runs
        // posted work and takes whatever the resume started before that check.
        controller.pause().resume();
        nextStarted();
        assertNotSame(ad, app.interstitialAd);

        click(activity.findViewById(R.id.ibtMoreApps));
        assertEquals("market://search?q=pub:" + app.getString(R.string.developer_name), nextStarted().getDataString());
        click(activity.findViewById(R.id.ibtnBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAppsShowsTheNoAppText() {
        VideoDetailsActivity activity = start(VideoDetailsActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoappAvilable).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvAppList).getVisibility());
    }
}
