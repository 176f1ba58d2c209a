/*
 * Covers the two ways the app asks for a rating: RateActivity, with its share and rate texts, and
 * RateDialog, an alert shown over an activity. Both lead to this app's store page, held in
 * STORE_PAGE: the share text must end with it, and the rate actions must open it.
 */
package com.sollatec.hot.video2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.sollatec.hot.video2.activity.AppListActivity;
import com.sollatec.hot.video2.activity.RateActivity;
import com.sollatec.hot.video2.utils.RateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RateTest extends AppTestBase {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.sollatec.hot.video2";

    @Test
    public void rateScreenSharesAndRates() {
        // the app list starts the idle timer that the rate screen restarts
        start(AppListActivity.class, null);
        // Built through a controller rather than start, so the test can pause it later and check
        // that isVisible is cleared.
        ActivityController<RateActivity> controller = Robolectric.buildActivity(RateActivity.class).setup();
        RateActivity activity = controller.get();
        // isVisible is static; the idle-timer test in AppListActivityTest shows that while it is
        // set, the timer opens no rate screen.
        assertTrue(RateActivity.isVisible);

        click(activity.findViewById(R.id.tvShare));
        // The share button starts a chooser, and the intent it wraps carries the text checked
        // below.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.show_video)));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

        click(activity.findViewById(R.id.tvRate));
        assertEquals(STORE_PAGE, nextStarted().getDataString());
        // Rating must also finish the screen.
        assertTrue(activity.isFinishing());
        controller.pause();
        assertFalse(RateActivity.isVisible);
    }

    @Test
    public void rateDialogOpensTheStorePageOrCancels() {
        AppListActivity activity = start(AppListActivity.class, null);
        RateDialog.initAndShow(activity);
        assertEquals(app.getString(R.string.mess), dialogText(android.R.id.message).toString());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(STORE_PAGE, nextStarted().getDataString());

        RateDialog.initAndShow(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }
}
