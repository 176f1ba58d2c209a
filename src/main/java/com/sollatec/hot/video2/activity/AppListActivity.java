/*
 * Shows a three-column grid of entries fetched from the network, opens the URL of a picked entry,
 * and offers a button that leads to HomeActivity, alongside a banner ad. onCreate wires the views,
 * calls RateDialog.initAndShow, loads the banner and, when the network check passes, calls
 * loadAppList, whose result arrives in loadCallback and fills the adapter; the adapter reports
 * picks back through onAppSelected. Interstitial flows go through the HotVideoTwoApplication
 * singleton: when showInterstitialAd returns true, a listener is attached and navigation runs
 * inside its c callback, which also clears and reloads the singleton's interstitial state. A
 * static 15-minute IdleTimer starts RateActivity when it finishes.
 */
package com.sollatec.hot.video2.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sollatec.hot.video2.HotVideoTwoApplication;
import com.sollatec.hot.video2.R;
import com.sollatec.hot.video2.adapter.AppListAdapter;
import com.sollatec.hot.video2.api.ApiCallback;
import com.sollatec.hot.video2.api.ApiClient;
import com.sollatec.hot.video2.model.Section;
import com.sollatec.hot.video2.response.VideoListResponse;
import com.sollatec.hot.video2.utils.AppPreferences;
import com.sollatec.hot.video2.utils.AppUtils;
import com.sollatec.hot.video2.utils.RateDialog;

import java.util.ArrayList;

public class AppListActivity extends BaseActivity implements AppListAdapter.OnAppSelectedListener {
    private RecyclerView recyclerView;
    private AppListAdapter adapter;
    private Activity activity;
    private ImageButton watchVideoButton;
    private TextView noAppText;
    String url;
    /**
     * Public and static, so it is reachable without a reference to this activity; each onCreate
     * resets it to an empty list before loadCallback replaces it.
     */
    public static ArrayList<Section> appList;
    /**
     * Set by the first back press, which shows a toast and the rate dialog instead of leaving; it
     * is never reset, so every later press reaches super.onBackPressed.
     */
    private boolean backPressedOnce = false;
    /**
     * Overlay made visible in onAppSelected while an interstitial is pending, and hidden once the
     * URL is about to open.
     */
    private RelativeLayout loaderLayout;

    /**
     * Starts HomeActivity directly when showInterstitialAd returns false or any exception is
     * thrown; otherwise the start happens only inside the listener's c callback.
     */
    private void openHomeWithAd() {
        try {
            if (HotVideoTwoApplication.getInstance().showInterstitialAd()) {
                // Home screen is opened once the interstitial ad is closed
                HotVideoTwoApplication.getInstance().interstitialAd.a(new AdListener() {
                    @Override
                    public void a() {
                        super.a();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // A failed load hides the loader overlay; no navigation happens from this
                        // callback.
                        loaderLayout.setVisibility(View.GONE);
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void c() {
                        super.c();
                        // The listener is detached and the used interstitial and its request are
                        // cleared before loadInterstitialAd is called, and HomeActivity is started
                        // last.
                        HotVideoTwoApplication.getInstance().interstitialAd.a((AdListener) null);
                        HotVideoTwoApplication.getInstance().interstitialAd = null;
                        HotVideoTwoApplication.getInstance().adRequest = null;
                        HotVideoTwoApplication.getInstance().loadInterstitialAd();
                        startActivity(new Intent(activity, HomeActivity.class));
                    }
                });
            } else {
                startActivity(new Intent(activity, HomeActivity.class));
            }
        } catch (Exception e) {
            startActivity(new Intent(activity, HomeActivity.class));
        }
    }

    /**
     * The progress dialog is hidden first, on success and on failure alike. The static appList
     * is set from the detail list, then replaced by the data list when that is non-empty. If
     * anything fails while the list is being shown, the error is printed and the current view
     * stays as it is.
     */
    ApiCallback loadCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object result) {
            hideProgress();
            if (result instanceof VideoListResponse) {
                try {
                    VideoListResponse response = ((VideoListResponse) result);
                    if (response.getDetail() != null && response.getDetail().size() > 0) {
                        appList = response.getDetail();

                    }
                    // Example: a data list of 7 entries fills the three-column grid as rows of 3,
                    // 3 and 1; a null or empty data list shows noAppText and hides the grid
                    // instead.
                    if (response.getData() != null && response.getData().size() > 0) {
                        adapter = new AppListAdapter(activity, response.getData());
                        appList = response.getData();
                        recyclerView.setAdapter(adapter);
                        // Picks made in the adapter come back to onAppSelected through this
                        // listener.
                        adapter.setListener(AppListActivity.this);
                        noAppText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noAppText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onFailure(Object error) {
            hideProgress();
            // An alert with the response status is shown only when the error is a
            // VideoListResponse; any other error object just closes the dialog.
            if (error instanceof VideoListResponse) {
                VideoListResponse response = ((VideoListResponse) error);
                AppUtils.showAlert(activity, getString(R.string.app_name), "" + response.getStatus());

            }
        }
    };

    /**
     * Requests entries for this app's package name and the developer_name string, with the result
     * delivered to loadCallback.
     */
    private void loadAppList() {
        // The dialog shown here is hidden in loadCallback.
        showProgress(activity, getString(R.string.please_wait));
        ApiClient client = new ApiClient(null);
        client.loadAds(loadCallback, getApplicationContext().getPackageName(), getString(R.string.developer_name));
    }

    /**
     * Opens the url stored by onAppSelected with ACTION_VIEW; when no activity can handle it, the
     * exception is printed and the screen stays as it is.
     */
    private void openUrl() {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The ad view is made visible in a and hidden when loading fails; b, c and d only call super,
     * and any exception during setup is printed.
     */
    private void loadBannerAd() {
        try {
            final AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void a() {
                    super.a();
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void c() {
                    super.c();
                }

                @Override
                public void d() {
                    super.d();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the url for openUrl and shows the loader, then either opens the url at once or waits
     * for the interstitial's c callback, which hides the loader and opens it.
     */
    @Override
    public void onAppSelected(String url) {
        this.url = url;
        loaderLayout.setVisibility(View.VISIBLE);

        if (HotVideoTwoApplication.getInstance().showInterstitialAd()) {
            // The selected app is opened once the interstitial ad is closed
            HotVideoTwoApplication.getInstance().interstitialAd.a(new AdListener() {
                @Override
                public void a() {
                    super.a();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void c() {
                    super.c();
                    HotVideoTwoApplication.getInstance().interstitialAd.a((AdListener) null);
                    HotVideoTwoApplication.getInstance().interstitialAd = null;
                    HotVideoTwoApplication.getInstance().adRequest = null;
                    HotVideoTwoApplication.getInstance().loadInterstitialAd();
                    loaderLayout.setVisibility(View.GONE);
                    openUrl();
                }
            });
        } else {
            loaderLayout.setVisibility(View.GONE);
            openUrl();
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(activity, getString(R.string.press_back), Toast.LENGTH_SHORT).show();
            RateDialog.showRateDialog(null);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, and setContentView before the
        // findViewById calls below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_list);
        appList = new ArrayList<>();
        activity = this;
        RateDialog.initAndShow(activity);
        watchVideoButton = (ImageButton) findViewById(R.id.ibtnWatchVideo);
        noAppText = (TextView) findViewById(R.id.tvNoappAvilable);
        loaderLayout = (RelativeLayout) findViewById(R.id.rlLoader);
        recyclerView = (RecyclerView) findViewById(R.id.rvAppList);
        // Three columns per row in the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        watchVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string from getFirstTime goes straight to HomeActivity with no ad; any
                // other value goes through openHomeWithAd.
                if (AppPreferences.getFirstTime().equals("")) {
                    startActivity(new Intent(activity, HomeActivity.class));
                } else {
                    openHomeWithAd();
                }

            }
        });
        loadBannerAd();
        // The list is requested only when checkNetwork returns true; otherwise the grid is left
        // without an adapter.
        if (AppUtils.checkNetwork(activity, true, true)) {
            loadAppList();
        }
        // 900000 ms is 900 s, which is 15 minutes, with a tick every 1000 ms. idleTimer is static,
        // so each onCreate cancels and replaces the earlier instance.
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        idleTimer = new IdleTimer(900000, 1000);
        idleTimer.start();
    }

    /**
     * Static, so it outlives a single activity instance, and onCreate cancels any earlier timer
     * before replacing it.
     */
    public static IdleTimer idleTimer;

    // Shows the rate screen after 15 minutes unless it is already visible
    public class IdleTimer extends CountDownTimer {
        public IdleTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Stores a fresh 900000 ms timer in idleTimer; the only start call shown is the one in
            // onCreate.
            idleTimer = new IdleTimer(900000, 1000);
            if (!RateActivity.isVisible) {
                Intent intent = new Intent(AppListActivity.this, RateActivity.class);
                startActivity(intent);
            }
        }
    }
}
