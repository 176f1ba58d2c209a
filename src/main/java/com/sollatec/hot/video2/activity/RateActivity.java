/*
 * Shows a small screen with share and rate actions, entering with custom animations. Both actions
 * call start() on AppListActivity.idleTimer before acting; share opens a plain-text chooser with
 * the store address and keeps this screen open, while rate opens the store page and finishes it.
 * The static isVisible flag follows the foreground state: true from onResume, false again from
 * onPause or onDestroy.
 */
package com.sollatec.hot.video2.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollatec.hot.video2.R;

public class RateActivity extends Activity {

    /**
     * Static, so other classes can read it without an instance; it is shared by every instance, so
     * any one of them pausing sets it false.
     */
    public static boolean isVisible = false;

    private Activity activity;

    private TextView shareView, rateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

        setContentView(R.layout.activity_rate);

        activity = this;

        shareView = (TextView) findViewById(R.id.tvShare);
        rateView = (TextView) findViewById(R.id.tvRate);

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppListActivity.idleTimer.start();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.show_video) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.awesome_app));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
            }
        });

        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppListActivity.idleTimer.start();

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

                // Only rate closes this screen; share leaves it open behind the chooser.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        isVisible = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        isVisible = false;
    }

    @Override
    protected void onResume() {

        isVisible = true;

        super.onResume();
    }
}
