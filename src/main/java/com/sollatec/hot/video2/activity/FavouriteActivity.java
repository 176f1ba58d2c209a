/*
 * Lists the videos saved as favourites, read once in onCreate from a JSON string in AppPreferences
 * and parsed with Gson into VideoItem objects shown in a vertical list. When the parsed list is
 * empty or null, favLabel is shown instead. The adapter reports counts through onCounterReached:
 * at exactly 5 an interstitial may be shown through the HotVideoTwoApplication singleton, and any
 * other count calls RateDialog.initAndShow. A banner ad is loaded first, and the back button calls
 * onBackPressed.
 */
package com.sollatec.hot.video2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollatec.hot.video2.HotVideoTwoApplication;
import com.sollatec.hot.video2.R;
import com.sollatec.hot.video2.adapter.VideoListAdapter;
import com.sollatec.hot.video2.model.VideoItem;
import com.sollatec.hot.video2.utils.AppPreferences;
import com.sollatec.hot.video2.utils.Callback2;
import com.sollatec.hot.video2.utils.RateDialog;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends AppCompatActivity implements VideoListAdapter.OnCounterListener {
    private ImageButton backButton;
    private RecyclerView videoList;
    private VideoListAdapter adapter;
    /**
     * Public and static, so it can be reached without a reference to this activity; each onCreate
     * reassigns it to the current layout's view.
     */
    public static TextView favLabel;
    private Activity activity;

    /**
     * Only the ibtnBack id is handled; clicks from any other view fall through the switch and do
     * nothing.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ibtnBack:
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * Makes the ad view visible in a and hides it when loading fails; b, c and d only call super,
     * and setup exceptions are printed.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favrit);
        // Runs after setContentView because it looks up adView; it does not use the activity
        // field, so it does not depend on that being set yet.
        loadBannerAd();
        activity = this;
        backButton = (ImageButton) findViewById(R.id.ibtnBack);
        favLabel = (TextView) findViewById(R.id.tvFavLab);
        videoList = (RecyclerView) findViewById(R.id.rvVideoListPlayer);
        videoList.setLayoutManager(new LinearLayoutManager(activity));
        videoList.setItemAnimator(new DefaultItemAnimator());
        videoList.setHasFixedSize(true);
        backButton.setOnClickListener(backClickListener);
        Gson gson = new Gson();

        // Favourites are stored as a JSON list in the preferences
        ArrayList<VideoItem> data = gson.fromJson(AppPreferences.getFav(), new TypeToken<List<VideoItem>>() {
        }.getType());
        // Gson returns null when the stored string holds no JSON, so null is replaced with an
        // empty list, which then takes the favLabel branch.
        if (data == null)
            data = new ArrayList<>();
        if (data.size() > 0) {
            adapter = new VideoListAdapter(activity, data, videoList, true);
            videoList.setAdapter(adapter);
            adapter.setClickListener(this);
            favLabel.setVisibility(View.GONE);
            // Both load-more callbacks do nothing here.
            adapter.setLoadMoreListener(new Callback2() {
                @Override
                public void onFinishedWithResult(boolean isFav) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            favLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Example: count 5 with showInterstitialAd true attaches the listener; count 5 with it false
     * does nothing; counts such as 4 or 6 call RateDialog.initAndShow.
     */
    @Override
    public void onCounterReached(int count) {
        if (count == 5) {
            if (HotVideoTwoApplication.getInstance().showInterstitialAd()) {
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
                        // Clears the listener, the used interstitial and its request, then calls
                        // loadInterstitialAd; unlike AppListActivity, no navigation follows.
                        HotVideoTwoApplication.getInstance().interstitialAd.a((AdListener) null);
                        HotVideoTwoApplication.getInstance().interstitialAd = null;
                        HotVideoTwoApplication.getInstance().adRequest = null;
                        HotVideoTwoApplication.getInstance().loadInterstitialAd();
                    }
                });
            }
        } else {
            RateDialog.initAndShow(activity);
        }
    }
}
