/*
 * Shows a scrolling list of videos fetched page by page through ApiClient, with a banner ad,
 * interstitial ads before some navigation, and a one-time rate-or-share prompt. onCreate wires the
 * views and, when the network check passes, calls loadVideos, whose loadCallback fills the shared
 * videos list and builds the adapter. The adapter's load-more listener then appends a null
 * placeholder and calls loadNextPage, and moreCallback removes that placeholder and appends the
 * next page. nextPageToken carries the server's getNext() value between these calls, so
 * loadNextPage can only run after loadCallback has set it. Back, favourites and more-apps actions
 * first ask the application's shared interstitial through showInterstitialAd(), then act at once
 * when it returns false, or from the c() method of the listener passed to interstitialAd.a
 * otherwise.
 */
package com.sollatec.hot.video2.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sollatec.hot.video2.HotVideoTwoApplication;
import com.sollatec.hot.video2.R;
import com.sollatec.hot.video2.adapter.VideoListAdapter;
import com.sollatec.hot.video2.api.ApiCallback;
import com.sollatec.hot.video2.api.ApiClient;
import com.sollatec.hot.video2.model.TextHolder;
import com.sollatec.hot.video2.model.VideoItem;
import com.sollatec.hot.video2.response.PagedResponse;
import com.sollatec.hot.video2.utils.AppPreferences;
import com.sollatec.hot.video2.utils.AppUtils;
import com.sollatec.hot.video2.utils.Callback2;
import com.sollatec.hot.video2.utils.RateDialog;

import java.util.ArrayList;

/**
 * Implements VideoListAdapter.OnCounterListener so the adapter can report its counter through
 * onCounterReached.
 */
public class HomeActivity extends BaseActivity implements VideoListAdapter.OnCounterListener {

    private RelativeLayout progressLayout;

    private ImageButton backButton;
    private RecyclerView videoList;
    /**
     * Backing list shared with the adapter: loadCallback clears and refills it, the load-more
     * listener appends a null entry at the end as a loading placeholder, and moreCallback removes
     * that last entry before adding the next page.
     */
    private ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    private boolean loading;
    private Activity activity;
    /**
     * Holds the last PagedResponse.getNext() value; null or empty means there is no further page,
     * so the load-more listener only resets the adapter's loading state.
     */
    private String nextPageToken = "";
    /**
     * Null until the first page with data arrives, which is why onResume checks it before use.
     */
    private VideoListAdapter adapter;
    private FloatingActionButton favouriteButton;
    private ImageButton moreAppsButton;

    /**
     * Handles the first page. It always clears videos and hides the progress view before looking
     * at the result. A non-empty page creates a new adapter bound to videoList, while a null or
     * empty data list only shows the no-video alert, and a result that is not a PagedResponse does
     * nothing further.
     */
    ApiCallback loadCallback = new ApiCallback() {

        @Override
        public void onSuccess(Object obj) {

            videos.clear();
            hideProgress();

            if (obj instanceof PagedResponse) {

                try {
                    PagedResponse response = (PagedResponse) obj;
                    nextPageToken = response.getNext();

                    if (response.getData() != null && response.getData().size() > 0) {

                        videos.addAll(response.getData());

                        // A new adapter is built on each successful first load, so the click
                        // listener and the load-more listener must be set on it again right after.
                        adapter = new VideoListAdapter(activity, videos, videoList, false);
                        adapter.setClickListener(HomeActivity.this);

                        videoList.setAdapter(adapter);

                        // The adapter calls onFinished when it wants more items and
                        // onFinishedWithResult to decide whether the favourites button is shown.
                        adapter.setLoadMoreListener(new Callback2() {
                            @Override
                            public void onFinished() {

                                // Without network, or without a next token, no placeholder is
                                // added, so resetLoading alone lets the adapter ask again later.
                                if (AppUtils.checkNetwork(activity, true, false)) {

                                    if (nextPageToken != null && !nextPageToken.equals("")) {
                                        // The null item is the placeholder at the end; its index
                                        // is size-1 after adding, e.g. with 20 videos it lands at
                                        // index 20, and moreCallback or its onFailure removes
                                        // exactly that last entry.
                                        videos.add(null);
                                        adapter.notifyItemInserted(videos.size() - 1);
                                        loadNextPage();
                                    } else {
                                        adapter.resetLoading();
                                    }
                                } else {
                                    adapter.resetLoading();
                                }
                            }

                            @Override
                            public void onFinishedWithResult(boolean isNormal) {

                                if (isNormal) {

                                    favouriteButton.setVisibility(View.VISIBLE);
                                } else {

                                    // GONE rather than INVISIBLE, so the hidden button also takes
                                    // no layout space.
                                    favouriteButton.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {

                        AppUtils.showAlert(activity, getString(R.string.app_name), getString(R.string.no_video_found));
                    }
                } catch (Exception e) {
                    // Any exception from the response or the adapter is printed and swallowed; the
                    // progress view has already been hidden above.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Object obj) {

            if (!loading)
                hideProgress();

            if (obj instanceof PagedResponse) {

                PagedResponse response = (PagedResponse) obj;
                // The "" + prefix turns whatever getStatus() returns, even null, into text for the
                // alert.
                AppUtils.showAlert(activity, getString(R.string.app_name), "" + response.getStatus());
            }
        }
    };

    /**
     * Handles every page after the first and relies on the load-more listener having appended a
     * null placeholder as the last entry; success and failure each remove exactly that one last
     * entry, so it must not be used without the placeholder.
     */
    ApiCallback moreCallback = new ApiCallback() {

        @Override
        public void onSuccess(Object obj) {

            if (obj instanceof PagedResponse) {

                try {
                    PagedResponse response = (PagedResponse) obj;
                    nextPageToken = response.getNext();

                    // drop the loading placeholder, whether or not the page holds videos
                    videos.remove(videos.size() - 1);
                    // After removal, videos.size() equals the placeholder's former index, e.g. 21
                    // entries become 20 and position 20 is reported removed.
                    adapter.notifyItemRemoved(videos.size());

                    if (response.getData() != null && response.getData().size() > 0) {

                        adapter.setClickListener(HomeActivity.this);

                        videos.addAll(response.getData());

                        adapter.notifyDataSetChanged();

                        // resetLoading after the new items are added, so reaching the end of the
                        // longer list can trigger onFinished again.
                        adapter.resetLoading();
                    } else {

                        adapter.resetLoading();
                        // An empty page still resets loading; nextPageToken was already updated
                        // above, so the next request uses the newer token.
                        AppUtils.showAlert(activity, getString(R.string.app_name), getString(R.string.no_video_found));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // a server error gives no page
                onFailure(obj);
            }
        }

        @Override
        public void onFailure(Object obj) {

            // drop the loading placeholder and let scrolling ask for the page again
            videos.remove(videos.size() - 1);
            adapter.notifyItemRemoved(videos.size());
            adapter.resetLoading();

            if (obj instanceof PagedResponse) {

                PagedResponse response = (PagedResponse) obj;
                AppUtils.showAlert(activity, getString(R.string.app_name), "" + response.getStatus());
            }
        }
    };

    /**
     * Shows the progress view and requests the first page with "0" as the page argument, where
     * loadNextPage passes nextPageToken instead; loadCallback hides the progress view.
     */
    private void loadVideos() {

        showProgress(activity, getString(R.string.please_wait));

        TextHolder holder = new TextHolder();
        holder.setValue("2");

        new ApiClient(null).loadVideo(holder, loadCallback, "0");
    }

    /**
     * Shared by the back, more-apps and favourites buttons and dispatched by view id; any other id
     * does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.ibtnBack:

                    finishWithAd();

                    break;

                case R.id.ibtMoreApps:

                    // When showInterstitialAd() returns false the store search by developer name
                    // opens at once; otherwise a listener is attached to the shared
                    // interstitialAd, and the search opens from onAdFailedToLoad or from c().
                    if (!HotVideoTwoApplication.getInstance().showInterstitialAd()) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_name))));
                    } else {
                        HotVideoTwoApplication.getInstance().interstitialAd.a(new AdListener() {

                            @Override
                            public void a() {
                                super.a();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);

                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_name))));
                            }

                            @Override
                            public void c() {
                                super.c();

                                // The listener is detached, the shared interstitialAd and
                                // adRequest are cleared and loadInterstitialAd() is called before
                                // navigating; every interstitial listener in this class repeats
                                // this same reset sequence.
                                HotVideoTwoApplication.getInstance().interstitialAd.a((AdListener) null);
                                HotVideoTwoApplication.getInstance().interstitialAd = null;
                                HotVideoTwoApplication.getInstance().adRequest = null;
                                HotVideoTwoApplication.getInstance().loadInterstitialAd();

                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_name))));
                            }
                        });
                    }

                    break;

                case R.id.btnFaFav:

                    if (!HotVideoTwoApplication.getInstance().showInterstitialAd()) {
                        startActivity(new Intent(activity, FavouriteActivity.class));
                    } else {
                        // Unlike more-apps, onAdFailedToLoad here does not open FavouriteActivity;
                        // it opens only from c() or when showInterstitialAd() returns false.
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

                                startActivity(new Intent(activity, FavouriteActivity.class));
                            }
                        });
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Used by both the back button and onBackPressed. The activity finishes at once when
     * showInterstitialAd() returns false, otherwise only from the listener's c(), since
     * onAdFailedToLoad here does not call finish().
     */
    private void finishWithAd() {

        if (!HotVideoTwoApplication.getInstance().showInterstitialAd()) {
            finish();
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

                    finish();
                }
            });
        }
    }

    /**
     * Requests the page named by nextPageToken with moreCallback; it is called only from the
     * load-more listener, after that listener has checked the token is non-empty and added the
     * placeholder.
     */
    private void loadNextPage() {

        TextHolder holder = new TextHolder();
        holder.setValue("2");

        new ApiClient(null).loadVideo(holder, moreCallback, nextPageToken);
    }

    /**
     * Requests a banner for adView; the view is made visible from the listener's a() and hidden
     * with GONE on onAdFailedToLoad. Any exception here is printed and ignored, so the list still
     * works without the banner.
     */
    private void loadAd() {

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
     * A counter of exactly 5 tries to show the interstitial and does nothing else if
     * showInterstitialAd() returns false; every other value opens RateDialog, e.g. both 3 and 6
     * show the rate dialog.
     */
    @Override
    public void onCounterReached(int counter) {

        if (counter == 5) {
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

    /**
     * Back goes through finishWithAd instead of super, so finishing can wait for the interstitial
     * listener.
     */
    @Override
    public void onBackPressed() {

        finishWithAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // Kept so the anonymous callbacks and listeners can pass this activity as their Context.
        activity = this;

        backButton = (ImageButton) findViewById(R.id.ibtnBack);
        videoList = (RecyclerView) findViewById(R.id.rvVideoList);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgress);
        favouriteButton = (FloatingActionButton) findViewById(R.id.btnFaFav);
        moreAppsButton = (ImageButton) findViewById(R.id.ibtMoreApps);

        videoList.setLayoutManager(new LinearLayoutManager(activity));
        videoList.setItemAnimator(new DefaultItemAnimator());
        videoList.setHasFixedSize(true);

        backButton.setOnClickListener(clickListener);
        favouriteButton.setOnClickListener(clickListener);
        moreAppsButton.setOnClickListener(clickListener);

        // Without network neither the list nor the banner is requested, and onResume does not
        // request them later.
        if (AppUtils.checkNetwork(activity, true, false)) {

            loadVideos();

            loadAd();
        }

        // The prompt appears only while AppPreferences.getFirstTime() returns an empty string; the
        // yes string is stored before the dialog is shown, so it will not appear again even if
        // dismissed.
        if (AppPreferences.getFirstTime().equals("")) {

            AppPreferences.setFirstTime(getString(R.string.yes));

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getString(R.string.rate));
            builder.setMessage(getString(R.string.rateShare));

            // The positive button opens the store page for this package; the negative one
            // dismisses the dialog and sends a plain-text share with the same store address
            // through a chooser.
            builder.setPositiveButton(getString(R.string.share), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            });

            builder.setNegativeButton(getString(R.string.sharea), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.show_video) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.awesome_app));
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
                }
            });

            builder.show();
        }
    }

    @Override
    public void onResume() {

        // Skipped until a first page has produced an adapter. On return, the existing adapter gets
        // notifyDataSetChanged() and the click listener again.
        if (videos.size() > 0 && adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.setClickListener(HomeActivity.this);
        }

        super.onResume();
    }
}
