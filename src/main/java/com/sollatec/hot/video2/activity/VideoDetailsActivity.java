/*
 * Shows one video's preview image, a play button, a grid of apps from AppListActivity.appList and
 * a banner ad. Back, more apps, play and app picks each go through showInterstitialAd(). On false
 * the action runs at once; otherwise a listener goes to the shared interstitialAd.a, and the
 * action runs from that listener's c(), which also clears the application's interstitialAd and
 * adRequest and calls loadInterstitialAd(). playRequested marks a launch of PlayVideoActivity so
 * that onResume can try one more interstitial on return. The video id and image URL arrive as
 * intent extras read in onCreate.
 */
package com.sollatec.hot.video2.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sollatec.hot.video2.HotVideoTwoApplication;
import com.sollatec.hot.video2.R;
import com.sollatec.hot.video2.adapter.AppListAdapter;

public class VideoDetailsActivity extends BaseActivity implements AppListAdapter.OnAppSelectedListener {

    private Activity activity;
    private ImageButton btnBack, btnMoreApps;
    private ImageView previewImage;
    private ImageButton btnPlayVideo;
    private RecyclerView appList;
    private AppListAdapter adapter;
    private TextView noAppText;
    /**
     * Read from the VideoPlayID extra in onCreate and forwarded to the player as PlayVideoId;
     * stays null when the intent carries no extras.
     */
    private String videoId;
    /**
     * Either "no" or "Yes"; onResume acts on any value that is not "no" in any letter case, then
     * sets it back to "no".
     */
    private String playRequested;
    /**
     * Overlay shown while onAppSelected waits on the interstitial and hidden just before the link
     * opens.
     */
    private RelativeLayout progressLayout;

    /**
     * Shared by the back, more-apps and play buttons set up in onCreate; it branches on the
     * clicked view's id, and other ids do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ibtnBack:
                    finishWithAd();
                    break;
                case R.id.ibtMoreApps:
                    // On false the developer's store search opens at once; otherwise it waits for
                    // the listener below.
                    if (!HotVideoTwoApplication.getInstance().showInterstitialAd()) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_name))));
                    } else {
                        // Open the store once the interstitial fails or is closed
                        HotVideoTwoApplication.getInstance().interstitialAd.a(new AdListener() {
                            @Override
                            public void a() {
                                super.a();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                // This is the only interstitial listener in the class whose
                                // onAdFailedToLoad still carries out the action; the others only
                                // call super there.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_name))));
                            }

                            @Override
                            public void c() {
                                super.c();
                                // Passing null to a() and clearing both application fields before
                                // loadInterstitialAd() means that load starts with no
                                // interstitialAd or adRequest left over; the same reset recurs in
                                // every interstitial c() below.
                                HotVideoTwoApplication.getInstance().interstitialAd.a((AdListener) null);
                                HotVideoTwoApplication.getInstance().interstitialAd = null;
                                HotVideoTwoApplication.getInstance().adRequest = null;
                                HotVideoTwoApplication.getInstance().loadInterstitialAd();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_name))));
                            }
                        });
                    }
                    break;
                case R.id.ibtnPlayVideo:
                    if (!HotVideoTwoApplication.getInstance().showInterstitialAd()) {
                        Intent i = new Intent(activity, PlayVideoActivity.class);
                        i.putExtra("PlayVideoId", videoId);
                        // Marking the launch lets onResume try an interstitial when the user comes
                        // back from the player.
                        playRequested = "Yes";
                        startActivity(i);
                    } else {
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
                                // The same launch as the direct branch, reached here only through
                                // c(); the flag is set before startActivity so it is in place by
                                // the time this screen resumes.
                                Intent i = new Intent(activity, PlayVideoActivity.class);
                                i.putExtra("PlayVideoId", videoId);
                                playRequested = "Yes";
                                startActivity(i);
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * When no app can open the link, the exception is printed, like any other, and nothing opens.
     */
    private void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a banner into the layout's adView; a() makes it visible and onAdFailedToLoad sets it
     * GONE so it takes no space. A missing adView or any other exception is printed, and the
     * screen carries on without a banner.
     */
    private void setupAds() {
        try {
            final AdView adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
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
     * Finishes at once when showInterstitialAd() returns false; otherwise finish() is left to c()
     * after the reset, and onAdFailedToLoad here does not call it.
     */
    private void finishWithAd() {
        if (!HotVideoTwoApplication.getInstance().showInterstitialAd())
            finish();
        else {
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
                    finish();
                }
            });
        }
    }

    @Override
    public void onAppSelected(final String url) {
        // The overlay goes up before the ad check so it stays visible while the listener waits for
        // c(); the direct branch hides it again right away.
        progressLayout.setVisibility(View.VISIBLE);
        if (!HotVideoTwoApplication.getInstance().showInterstitialAd()) {
            progressLayout.setVisibility(View.GONE);
            // Opening goes through openUrl, so a url no app can handle is printed instead of
            // crashing.
            openUrl(url);
        } else {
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
                    progressLayout.setVisibility(View.GONE);
                    openUrl(url);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // finishWithAd() may defer finish() until the interstitial is closed.
        finishWithAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        activity = this;
        // Set before onResume first runs, which always follows onCreate and calls equalsIgnoreCase
        // on this field; a null there would throw.
        playRequested = "no";
        setupAds();

        btnBack = (ImageButton) findViewById(R.id.ibtnBack);
        btnMoreApps = (ImageButton) findViewById(R.id.ibtMoreApps);
        previewImage = (ImageView) findViewById(R.id.ivPlayVideoImage);
        btnPlayVideo = (ImageButton) findViewById(R.id.ibtnPlayVideo);
        noAppText = (TextView) findViewById(R.id.tvNoappAvilable);
        appList = (RecyclerView) findViewById(R.id.rvAppList);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgress);

        btnBack.setOnClickListener(clickListener);
        btnMoreApps.setOnClickListener(clickListener);
        btnPlayVideo.setOnClickListener(clickListener);

        // Three columns of app tiles; setHasFixedSize tells RecyclerView that item changes do not
        // alter its own size, sparing a relayout of the whole view.
        appList.setLayoutManager(new GridLayoutManager(activity, 3));
        appList.setItemAnimator(new DefaultItemAnimator());
        appList.setHasFixedSize(true);

        // The grid is fed from AppListActivity's static list; when it is null or empty, the
        // no-apps text replaces the grid and no adapter is set.
        if (AppListActivity.appList != null && AppListActivity.appList.size() > 0) {
            adapter = new AppListAdapter(activity, AppListActivity.appList);
            appList.setAdapter(adapter);
            // Selections come back through onAppSelected on this activity.
            adapter.setListener(this);
            noAppText.setVisibility(View.GONE);
            appList.setVisibility(View.VISIBLE);
        } else {
            noAppText.setVisibility(View.VISIBLE);
            appList.setVisibility(View.GONE);
        }

        Bundle extras = getIntent().getExtras();

        // Without extras, videoId stays null and previewImage keeps whatever the layout gives it.
        if (extras != null) {
            videoId = extras.getString("VideoPlayID");
            String videoImage = extras.getString("VideoImage");

            // default_video shows while the image loads and replaces it if the load fails.
            Picasso.with(activity).load(videoImage).placeholder(R.drawable.default_video).error(R.drawable.default_video).into(previewImage);
        }
    }

    @Override
    protected void onResume() {
        // Returning from the player shows an interstitial
        if (!playRequested.equalsIgnoreCase("no")) {
            // The flag is reset in both branches, so each player launch leads to at most one
            // interstitial attempt on return; later resumes, such as coming back from the store,
            // try none.
            if (!HotVideoTwoApplication.getInstance().showInterstitialAd()) {
                playRequested = "no";
            } else {
                playRequested = "no";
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
                        // Only the reset runs here; no other action waits on this ad.
                        HotVideoTwoApplication.getInstance().interstitialAd.a((AdListener) null);
                        HotVideoTwoApplication.getInstance().interstitialAd = null;
                        HotVideoTwoApplication.getInstance().adRequest = null;
                        HotVideoTwoApplication.getInstance().loadInterstitialAd();
                    }
                });
            }
        }
        super.onResume();
    }
}
