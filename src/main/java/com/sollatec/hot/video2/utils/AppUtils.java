/*
 * Static helpers for bitmap rounding, asset fonts, alert dialogs and a network check. checkNetwork
 * can raise an alert through showAlertAndFinish, which may finish the calling Activity when the
 * user dismisses it. The dialogs use the app's AppCompat alert style and string resources.
 */
package com.sollatec.hot.video2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.sollatec.hot.video2.R;

public class AppUtils {
    private static String TAG = AppUtils.class.getSimpleName();

    /**
     * Returns a new ARGB_8888 bitmap of the same size with rounded corners; the input bitmap is
     * left unchanged.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixels;
        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent, so the pixels outside the rounded shape stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Draws the rounded rectangle as an opaque mask; for example, pixels = 20 gives a corner
        // radius of 20 px on both axes.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the source bitmap's pixels only where the mask is already opaque, which
        // clips the image to the rounded shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Typeface loadTypeface(String name, Context context) {
        // Loads the font file from the app's assets each time it is called; name is a path
        // relative to the assets folder.
        return Typeface.createFromAsset(context.getAssets(), name);
    }

    public static void showAlert(final Activity context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        // With a null listener, tapping the button only closes the dialog.
        builder.setPositiveButton(context.getString(R.string.ok), null);
        builder.show();
    }

    /**
     * Same as showAlert, except that the OK button can also finish the Activity.
     */
    public static void showAlertAndFinish(final Activity context, String title, String message, final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the dialog before finishing, so it is not left attached to an Activity
                // that is closing.
                if (finishActivity) {
                    dialog.dismiss();

                    context.finish();
                } else {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    // Returns whether mobile or wifi is connected; optionally shows an alert when offline.
    public static boolean checkNetwork(final Context context, boolean showAlert, final boolean finishOnDismiss) {
        ConnectivityManager connManager;
        boolean isMobileAvailable;
        boolean isWifiAvailable;
        boolean isMobileNetworkConnected = false;
        boolean isWifiConnected = false;
        boolean result = false;

        if (context != null) {
            connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connManager != null) {
                NetworkInfo mobileNet = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNet = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                // Treats a missing network type, such as a device without mobile data, as
                // unavailable instead of failing.
                isMobileAvailable = mobileNet != null ? mobileNet.isAvailable() : false;
                isWifiAvailable = wifiNet != null ? wifiNet.isAvailable() : false;

                // Connection is checked only when at least one network type reports itself
                // available.
                if (isWifiAvailable || isMobileAvailable) {

                    // isConnectedOrConnecting also counts a connection that is still being set up
                    // as online.
                    isMobileNetworkConnected = mobileNet != null ? mobileNet.isConnectedOrConnecting() : false;
                    isWifiConnected = wifiNet != null ? wifiNet.isConnectedOrConnecting() : false;
                }


                if (isMobileNetworkConnected || isWifiConnected) {
                    result = true;
                }
            }


            // The app theme is set on any non-null context, whatever the network result.
            context.setTheme(R.style.AppTheme);
            if (!result && showAlert) {
                Log.v("TAG", "context : "+context.toString());
                // The alert appears only for an Activity context; a plain Context gets the false
                // result with no dialog.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                       public void run() {
                            AppUtils.showAlertAndFinish((Activity) context, context.getString(R.string.app_name),
                                    context.getString(R.string.network_alert), finishOnDismiss);
                        }
                    });
                }
            }
        }

        // A null context gives false without showing any alert.
        return result;
    }

}
