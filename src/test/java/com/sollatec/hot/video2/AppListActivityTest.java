/*
 * Exercises the app-list screen against the local backend: the grid of the developer's other apps,
 * empty and failing answers, the offline alert, and taps that open store links or the home screen.
 * It also covers the two-step back press and the idle timer that opens the rate screen. Tests that
 * need loaded rows go through openWithGrid. Several checks read static fields of the activities,
 * which AppTestBase clears before each test.
 */
package com.sollatec.hot.video2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.g;
import com.sollatec.hot.video2.activity.AppListActivity;
import com.sollatec.hot.video2.activity.BaseActivity;
import com.sollatec.hot.video2.activity.HomeActivity;
import com.sollatec.hot.video2.activity.RateActivity;
import com.sollatec.hot.video2.api.ApiCallback;
import com.sollatec.hot.video2.api.ApiClient;
import com.sollatec.hot.video2.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppListActivityTest extends AppTestBase {
    private AppListActivity activity;
    private RecyclerView grid;

    /**
     * Starts the activity with Robolectric's default intent and polls until the grid has three
     * children, the count the default data yields. waitFor fails the test if that never happens,
     * so a change to that data's app count must change this number too.
     */
    private void openWithGrid() throws InterruptedException {
        activity = start(AppListActivity.class, null);
        grid = (RecyclerView) activity.findViewById(R.id.rvAppList);
        waitFor(() -> grid.getChildCount() == 3);
    }

    @Test
    public void gridShowsTheDevelopersOtherAppsWithRoundedIcons() throws InterruptedException {
        openWithGrid();
        assertEquals("Hot Video 1", ((TextView) row(grid, 0, R.id.tvAppName)).getText().toString());
        assertEquals("Funny Clips", ((TextView) row(grid, 1, R.id.tvAppName)).getText().toString());
        // an app without a name shows the app's own
        assertEquals(app.getString(R.string.app_name), ((TextView) row(grid, 2, R.id.tvAppName)).getText().toString());
        ImageView icon = (ImageView) row(grid, 0, R.id.ivAppIcon);
        // Icons load off the main thread, so the test polls until the icon view turns visible; by
        // then the row's progress must be hidden.
        waitFor(() -> icon.getVisibility() == View.VISIBLE);
        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        assertEquals(96, bitmap.getWidth());
        assertEquals(96, bitmap.getHeight());
        assertEquals(View.GONE, row(grid, 0, R.id.progress).getVisibility());
        // appList is static and holds all three apps, the nameless one included; AppTestBase nulls
        // it before each test, so a list left by an earlier test can't pass this check.
        assertEquals(3, AppListActivity.appList.size());
    }

    @Test
    public void noAppsShowsTheNoAppText() throws Exception {
        serve("{\"apps\":[],\"videos\":[]}");
        activity = start(AppListActivity.class, null);
        View noApps = activity.findViewById(R.id.tvNoappAvilable);
        // With an empty apps array the backend returns empty data and detail lists, so the no-app
        // text must show and the grid must be gone.
        waitFor(() -> noApps.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rvAppList).getVisibility());
    }

    @Test
    public void failedListRequestHidesTheProgress() throws Exception {
        // the backend fails on an app without a developer
        serve("{\"apps\":[{}],\"videos\":[]}");
        start(AppListActivity.class, null);
        // progressDialog is a static that AppTestBase nulls first, so this also requires the
        // activity to have created it for the request; the wait ends once the failure has
        // dismissed it.
        waitFor(() -> !BaseActivity.progressDialog.isShowing());
    }

    @Test
    public void clientAsksTheServerItIsGiven() throws InterruptedException {
        // A one-element array lets the anonymous callback hand its result back, since a captured
        // local must be effectively final.
        String[] answer = {null};
        new ApiClient("http://localhost:1/android/").loadAds(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                answer[0] = "success";
            }

            @Override
            public void onFailure(Object o) {
                answer[0] = "failure";
            }
        }, app.getPackageName(), app.getString(R.string.developer_name));
        waitFor(() -> answer[0] != null);
        assertEquals("failure", answer[0]);
    }

    @Test
    public void offlineShowsTheNetworkAlertWhoseOkFinishes() {
        offline();
        activity = start(AppListActivity.class, null);
        assertEquals(app.getString(R.string.network_alert), dialogText(android.R.id.message).toString());
        assertNull(BaseActivity.progressDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAnAppOpensItsLinkAfterTheInterstitial() throws InterruptedException {
        openWithGrid();
        // Kept for comparison: the tap must leave a different object in interstitialAd, which is
        // then checked the same way as at app start.
        g ad = app.interstitialAd;
        click(grid.getChildAt(0));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sollatec.hot.video1", intent.getDataString());
        assertNotSame(ad, app.interstitialAd);
        assertTrue(app.interstitialAd.a());

        // a link that no installed app opens leaves the grid as it is
        shadowOf(app).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no known activity resolves, as with this store link; the test expects the click to
        // absorb it.
        click(grid.getChildAt(1));
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void watchVideosOpensHomeDirectlyTheFirstTimeThenAfterTheInterstitial() {
        activity = start(AppListActivity.class, null);
        // Robolectric starts each test with empty preferences, so the first tap counts as a first
        // launch: home opens directly and interstitialAd stays the same object. After
        // setFirstTime("yes"), the same tap must replace it.
        g ad = app.interstitialAd;
        click(activity.findViewById(R.id.ibtnWatchVideo));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertSame(ad, app.interstitialAd);

        AppPreferences.setFirstTime("yes");
        click(activity.findViewById(R.id.ibtnWatchVideo));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotSame(ad, app.interstitialAd);
    }

    @Test
    public void firstBackShowsToastAndRateDialogSecondExits() {
        activity = start(AppListActivity.class, null);
        // Taken before the back press, so the check below proves that a new dialog, the one with
        // the mess text, appeared rather than one left from start-up.
        Dialog atStart = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertEquals(app.getString(R.string.press_back), ShadowToast.getTextOfLatestToast());
        assertNotSame(atStart, ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.mess), dialogText(android.R.id.message).toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idleTimerOpensTheRateScreenUnlessItIsVisible() {
        activity = start(AppListActivity.class, null);
        // Advancing the main looper's clock by 15 minutes with no input lets the idle timer fire,
        // which must start RateActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(RateActivity.class.getName(), nextStarted().getComponent().getClassName());

        // With RateActivity flagged as visible, a second run of the timer must start nothing.
        RateActivity.isVisible = true;
        AppListActivity.idleTimer.start();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertNull(nextStarted());
    }
}
