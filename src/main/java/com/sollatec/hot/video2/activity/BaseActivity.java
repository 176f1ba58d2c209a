/*
 * Keeps one static progress dialog shared by all callers. showProgress replaces any earlier dialog
 * with a new non-cancelable one for the given activity, and hideProgress dismisses it only while
 * it is showing.
 */
package com.sollatec.hot.video2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public static ProgressDialog progressDialog;

    public static void showProgress(Activity activity, String message) {
        // Dismissing first keeps repeated calls from stacking dialogs on screen.
        if (progressDialog != null)
            progressDialog.dismiss();
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
