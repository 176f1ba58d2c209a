/*
 * Shows a rating dialog whose positive button opens this app's Play Store page and whose negative
 * button just closes the dialog. The Context is held in a static field, so initAndShow must run
 * before showRateDialog is called directly.
 */
package com.sollatec.hot.video2.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.sollatec.hot.video2.R;

public class RateDialog {
    /**
     * Static, so it keeps the last Context passed in, possibly an Activity, alive after that
     * Activity closes.
     */
    private static Context context;

    public static void initAndShow(Context context1) {
        context = context1;
        // Passes null as the editor; showRateDialog never reads it.
        showRateDialog(null);
    }

    public static void showRateDialog(final SharedPreferences.Editor editor) {

        // Any failure, including a null context when initAndShow was never called, is caught and
        // only printed, so no dialog appears.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(context.getString(R.string.rate));
            builder.setMessage(context.getString(R.string.mess));

            builder.setPositiveButton(context.getString(R.string.share),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The store URL is built from the running package name, so it
                                    // always points at this app's own listing.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                                }
                            });

            builder.setNegativeButton(context.getString(R.string.cancel),

                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
