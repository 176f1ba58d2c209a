/*
 * Tests the home screen's video list against the local backend: paging with a loading row, the
 * empty, failing and offline cases, and the first-launch rate-or-share prompt. It also covers
 * hearts that store favourites and count taps toward the interstitial and the rate dialog, and the
 * more-apps, favourites and back buttons. notFirstLaunch runs before every test so the prompt
 * stays away; the prompt test clears it again.
 */
package com.sollatec.hot.video2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.g;
import com.sollatec.hot.video2.activity.FavouriteActivity;
import com.sollatec.hot.video2.activity.HomeActivity;
import com.sollatec.hot.video2.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {
    private HomeActivity activity;
    private RecyclerView list;

    @Before
    public void notFirstLaunch() {
        AppPreferences.setFirstTime("yes");
    }

    private void openWithFirstPage() throws InterruptedException {
        activity = start(HomeActivity.class, null);
        list = (RecyclerView) activity.findViewById(R.id.rvVideoList);
        // Five items is one backend page (PAGE_SIZE in BackendServer), so this waits for the first
        // answer and for the adapter built from it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
    }

    private int drawableOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listPagesThroughTheCategoryToItsEnd() throws InterruptedException {
        openWithFirstPage();
        assertEquals("Video 1", ((TextView) row(list, 0, R.id.tvName)).getText().toString());
        ImageView thumbnail = (ImageView) row(list, 0, R.id.ivVideoImage);
        // Thumbnails arrive asynchronously, so the test polls until the view holds a bitmap of the
        // expected width.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 320);

        // Scrolling past the end asks for the next page. The backend answers page p with items
        // from p*5, up to five of them, and a next of p+1 while any remain. Page 1 therefore
        // brings items 5 to 9, and page 2 brings items 10 and 11 with an empty next, for the 12
        // the test expects. Until a page arrives, the adapter holds a sixth row of view type 1 for
        // loading.
        list.scrollBy(0, 100000);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(5));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // the last page names no next one
        list.scrollBy(0, 100000);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void failedNextPageDropsTheLoadingRowAndScrollingAsksAgain() throws Exception {
        openWithFirstPage();
        // the backend fails on a video without a category
        serve("{\"apps\":[],\"videos\":[{}]}");
        // The next page's request now fails, so the loading row must appear and then be dropped,
        // leaving the five items already loaded.
        list.scrollBy(0, 100000);
        assertEquals(6, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        BackendServer.start(BackendServer.DATA);
        // With the default data back, the test scrolls up and down again, since a new request is
        // expected only from a fresh scroll to the end; page 1 then brings the count to ten.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void emptyFirstPageShowsNoVideoFound() throws Exception {
        serve("{\"apps\":[],\"videos\":[]}");
        activity = start(HomeActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(app.getString(R.string.no_video_found), dialogText(android.R.id.message).toString());
    }

    @Test
    public void offlineShowsTheNetworkAlertAndStays() {
        offline();
        activity = start(HomeActivity.class, null);
        assertEquals(app.getString(R.string.network_alert), dialogText(android.R.id.message).toString());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Unlike the app list, this screen keeps running after the alert's OK.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstLaunchPromptShowsOnceAndOpensStoreOrShare() {
        AppPreferences.setFirstTime("");
        activity = start(HomeActivity.class, null);
        assertEquals(app.getString(R.string.rateShare), dialogText(android.R.id.message).toString());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://play.google.com/store/apps/details?id=com.sollatec.hot.video2", nextStarted().getDataString());

        // Cleared again, so the second start shows the prompt too and its negative button can be
        // tried.
        AppPreferences.setFirstTime("");
        start(HomeActivity.class, null);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // the list's progress shows before the prompt would
        start(HomeActivity.class, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void buttonsOpenMoreAppsAndFavouritesAndGoBack() throws InterruptedException {
        openWithFirstPage();
        click(activity.findViewById(R.id.ibtMoreApps));
        assertEquals("market://search?q=pub:" + app.getString(R.string.developer_name), nextStarted().getDataString());
        click(activity.findViewById(R.id.btnFaFav));
        assertEquals(FavouriteActivity.class.getName(), nextStarted().getComponent().getClassName());

        View favourites = activity.findViewById(R.id.btnFaFav);
        list.smoothScrollBy(0, 300);
        assertEquals(View.GONE, favourites.getVisibility());
        // idleFor advances the main looper's clock, which ends the smooth scroll and runs delayed
        // work; the button must be back after two seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, favourites.getVisibility());

        click(activity.findViewById(R.id.ibtnBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void heartTogglesTheFavourite() throws InterruptedException {
        openWithFirstPage();
        click(row(list, 0, R.id.rlFav));
        assertTrue(AppPreferences.getFav().contains("\"vID\":\"vid01\""));
        assertEquals(R.drawable.ic_fav, drawableOf(row(list, 0, R.id.imgFav)));
        click(row(list, 0, R.id.rlFav));
        assertFalse(AppPreferences.getFav().contains("vid01"));
        assertEquals(R.drawable.ic_infav, drawableOf(row(list, 0, R.id.imgFav)));
    }

    @Test
    public void fifthHeartTapShowsTheInterstitialAndEighthTheRateDialog() throws InterruptedException {
        openWithFirstPage();
        g ad = app.interstitialAd;
        // Captured so the sixth and seventh taps can be shown to open no dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Every tap counts, whether it adds or removes the favourite; the first four must leave
        // interstitialAd as it was.
        for (int tap = 1; tap <= 4; tap++) {
            click(row(list, 0, R.id.rlFav));
        }
        assertSame(ad, app.interstitialAd);
        click(row(list, 0, R.id.rlFav));
        assertNotSame(ad, app.interstitialAd);
        click(row(list, 0, R.id.rlFav));
        click(row(list, 0, R.id.rlFav));
        assertSame(progress, ShadowDialog.getLatestDialog());
        click(row(list, 0, R.id.rlFav));
        assertEquals(app.getString(R.string.mess), dialogText(android.R.id.message).toString());
    }
}
