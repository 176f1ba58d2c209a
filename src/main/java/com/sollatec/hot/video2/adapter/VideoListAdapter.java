/*
 * Shows videos in a RecyclerView and drives three extras: paging, favourites and an interstitial
 * shown before a video opens. A null entry in the list renders as a loading row. The constructor's
 * scroll listener reports scroll state to loadMoreListener and asks it for more once the last item
 * is visible; the owner re-arms that with resetLoading. Favourites live as one JSON list in
 * AppPreferences, parsed on every bind and tap and toggled by id. Tapping the mail area records
 * the row and opens VideoDetailsActivity, after the interstitial closes when one is shown.
 */
package com.sollatec.hot.video2.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.sollatec.hot.video2.HotVideoTwoApplication;
import com.sollatec.hot.video2.R;
import com.sollatec.hot.video2.activity.FavouriteActivity;
import com.sollatec.hot.video2.activity.VideoDetailsActivity;
import com.sollatec.hot.video2.model.VideoItem;
import com.sollatec.hot.video2.utils.AppPreferences;
import com.sollatec.hot.video2.utils.Callback2;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   Context context;
   private int lastVisiblePosition;
   private int lastItemPosition;
   private boolean loading = false;
   private int clickedPosition;
   private OnCounterListener clickListener;
   private Callback2 loadMoreListener;
   private RecyclerView recyclerView;
   boolean removable;
   /**
    * A null element selects the loading row type; any other element is a video row.
    */
   private final int viewTypeItem = 0;
   private final int viewTypeLoading = 1;
   ArrayList<VideoItem> videos;

   public VideoListAdapter(Context context, ArrayList<VideoItem> videos, RecyclerView recyclerView, boolean removable) {
      this.context = context;
      this.videos = videos;
      this.recyclerView = recyclerView;
      this.removable = removable;
      // The RecyclerView must already have a LinearLayoutManager, or this cast fails during
      // construction.
      final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            // Dragging and settling are above SCROLL_STATE_IDLE and report false; only the idle
            // state reports true.
            if(newState > RecyclerView.SCROLL_STATE_IDLE) {
               VideoListAdapter.this.loadMoreListener.onFinishedWithResult(false);
            } else {
               VideoListAdapter.this.loadMoreListener.onFinishedWithResult(true);
            }

         }

         @Override
         public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // With 20 items lastItemPosition is 19, and once findLastVisibleItemPosition also
            // returns 19 the next-page request below fires.
            VideoListAdapter.this.lastItemPosition = layoutManager.getItemCount() - 1;
            VideoListAdapter.this.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Ask for the next page once, until resetLoading() is called.
            if(!VideoListAdapter.this.loading && VideoListAdapter.this.lastItemPosition == VideoListAdapter.this.lastVisiblePosition && VideoListAdapter.this.loadMoreListener != null) {
               VideoListAdapter.this.loadMoreListener.onFinished();
               // The flag is set after onFinished, so no further request fires until resetLoading
               // is called.
               VideoListAdapter.this.loading = true;
            }

         }
      });
   }

   /**
    * Reads clickedPosition, which the mail click handler sets just before calling this.
    */
   private void openVideo() {
      // When the ad is shown, opening is deferred to the close callback below; otherwise the
      // details screen opens at once with the thumbnail and video id.
      if(!HotVideoTwoApplication.getInstance().showInterstitialAd()) {
         Intent intent = new Intent(this.context, VideoDetailsActivity.class);
         intent.putExtra("VideoImage", this.videos.get(this.clickedPosition).getThumbnail());
         intent.putExtra("VideoPlayID", this.videos.get(this.clickedPosition).getVideoId());
         this.context.startActivity(intent);
      } else {
         // Open the video once the interstitial is closed, and load the next ad.
         HotVideoTwoApplication.getInstance().interstitialAd.a(new AdListener() {
            @Override
            public void a() {
               super.a();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
               super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void c() {
               super.c();
               // The listener and shared ad fields are cleared before loadInterstitialAd builds
               // fresh ones, so this listener is not carried over to the next ad.
               HotVideoTwoApplication.getInstance().interstitialAd.a((AdListener)null);
               HotVideoTwoApplication.getInstance().interstitialAd = null;
               HotVideoTwoApplication.getInstance().adRequest = null;
               HotVideoTwoApplication.getInstance().loadInterstitialAd();
               Intent intent = new Intent(VideoListAdapter.this.context, VideoDetailsActivity.class);
               // clickedPosition is read when the ad closes, so it reflects the most recent tap.
               intent.putExtra("VideoImage", VideoListAdapter.this.videos.get(VideoListAdapter.this.clickedPosition).getThumbnail());
               intent.putExtra("VideoPlayID", VideoListAdapter.this.videos.get(VideoListAdapter.this.clickedPosition).getVideoId());
               VideoListAdapter.this.context.startActivity(intent);
            }
         });
      }

   }

   @Override
   public int getItemCount() {
      // A null list counts as empty.
      return this.videos == null?0:this.videos.size();
   }

   @Override
   public int getItemViewType(int position) {
      return this.videos.get(position) == null?this.viewTypeLoading:this.viewTypeItem;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if(viewType == this.viewTypeItem) {
         return new VideoListAdapter.VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_video, parent, false));
      } else if(viewType == this.viewTypeLoading) {
         return new VideoListAdapter.LoadingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_loading_item, parent, false));
      }

      // getItemViewType returns only the two types above, so this null return is not reached.
      return null;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      if(viewHolder instanceof VideoListAdapter.VideoViewHolder) {
         final VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder)viewHolder;
         VideoItem video = this.videos.get(position);
         Gson converter = new Gson();
         String itemId = video.getId();
         // The stored list is parsed on every bind so the icon reflects the latest toggles, and a
         // null parse result is treated as an empty list.
         ArrayList<VideoItem> favourites = converter.fromJson(AppPreferences.getFav(), (new TypeToken<List<VideoItem>>() {
         }).getType());
         if(favourites == null) {
            favourites = new ArrayList<>();
         }

         if(favourites.size() > 0) {
            int index = 0;

            // Ids match ignoring case; e.g. stored ids a and B with item id b match at index 1 and
            // show the filled icon, while running off the end shows the empty one.
            while(true) {
               if(index >= favourites.size()) {
                  holder.favIcon.setImageResource(R.drawable.ic_infav);
                  break;
               }

               if(favourites.get(index).getId().equalsIgnoreCase(itemId)) {
                  holder.favIcon.setImageResource(R.drawable.ic_fav);
                  break;
               }

               ++index;
            }
         } else {
            holder.favIcon.setImageResource(R.drawable.ic_infav);
         }

         holder.favLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Stored tap counters; the listener is told when they reach 5 and 8.
               int firstCounter = AppPreferences.getFavClick5();
               int secondCounter = AppPreferences.getFavClick8();
               // A stored 5 fires the listener and resets to 0 before the increment. Starting from
               // 0, the stored values run 1 to 5, so the sixth tap fires and then every fifth tap
               // after.
               if(firstCounter == 5) {
                  if(VideoListAdapter.this.clickListener != null) {
                     VideoListAdapter.this.clickListener.onCounterReached(5);
                  }
                  firstCounter = 0;
               }
               ++firstCounter;
               AppPreferences.setFavClick5(firstCounter);
               // The second counter follows the same cycle with 8: starting from 0 it fires on the
               // ninth tap and every eighth after.
               if(secondCounter == 8) {
                  if(VideoListAdapter.this.clickListener != null) {
                     VideoListAdapter.this.clickListener.onCounterReached(8);
                  }
                  secondCounter = 0;
               }
               ++secondCounter;
               AppPreferences.setFavClick8(secondCounter);

               Gson reader = new Gson();
               // Preferences are read again here rather than reusing the bind-time list, so
               // toggles made on other rows since binding are kept; position is the one captured
               // at bind time.
               String clickedId = VideoListAdapter.this.videos.get(position).getId();
               ArrayList<VideoItem> stored = reader.fromJson(AppPreferences.getFav(), (new TypeToken<List<VideoItem>>() {
               }).getType());
               if(stored == null) {
                  stored = new ArrayList<>();
               }

               boolean removed = false;
               // Only the first entry with a matching id is removed.
               for(int index = 0; index < stored.size(); ++index) {
                  if(stored.get(index).getId().equalsIgnoreCase(clickedId)) {
                     removed = true;
                     stored.remove(index);
                     break;
                  }
               }

               // No match means the video is added; either way the whole list is written back as
               // JSON and the icon is updated to match.
               if(!removed) {
                  stored.add(VideoListAdapter.this.videos.get(position));
                  AppPreferences.setFav(new Gson().toJson(stored));
                  holder.favIcon.setImageResource(R.drawable.ic_fav);
               } else {
                  AppPreferences.setFav(new Gson().toJson(stored));
                  holder.favIcon.setImageResource(R.drawable.ic_infav);
                  // Only in removable mode is the row dropped from the list.
                  // FavouriteActivity.favLabel must exist, because it is shown once the list
                  // empties.
                  if(VideoListAdapter.this.removable) {
                     VideoListAdapter.this.videos.remove(position);
                     if(VideoListAdapter.this.videos.size() <= 0) {
                        FavouriteActivity.favLabel.setVisibility(View.VISIBLE);
                     }
                     // notifyDataSetChanged rebinds every row, so click handlers pick up the
                     // shifted positions after the removal.
                     VideoListAdapter.this.notifyDataSetChanged();
                  }
               }
            }
         });
         // The default video image covers both the loading and the failed state of the thumbnail.
         Picasso.with(this.context).load(video.getThumbnail()).placeholder(R.drawable.default_video).error(R.drawable.default_video).into(holder.thumbnail);
         holder.titleView.setText(video.getTitle());
      }

   }

   /**
    * The owner must call this once a requested page has arrived, or no further onFinished calls
    * are made.
    */
   public void resetLoading() {
      this.loading = false;
   }

   public void setClickListener(OnCounterListener listener) {
      this.clickListener = listener;
   }

   public void setLoadMoreListener(Callback2 listener) {
      this.loadMoreListener = listener;
   }

   public interface OnCounterListener {
      void onCounterReached(int count);
   }

   /**
    * Holder for the loading row shown for null entries.
    */
   private class LoadingViewHolder extends RecyclerView.ViewHolder {
      public ProgressBar progressBar;

      public LoadingViewHolder(View view) {
         super(view);
         this.progressBar = (ProgressBar)view.findViewById(R.id.progressBar1);
      }
   }

   public class VideoViewHolder extends RecyclerView.ViewHolder {
      private RelativeLayout favLayout;
      private ImageView favIcon;
      private RelativeLayout mailLayout;
      private ImageView thumbnail;
      private TextView titleView;

      public VideoViewHolder(View view) {
         super(view);
         this.thumbnail = (ImageView)view.findViewById(R.id.ivVideoImage);
         this.titleView = (TextView)view.findViewById(R.id.tvName);
         this.mailLayout = (RelativeLayout)view.findViewById(R.id.rlMail);
         this.favLayout = (RelativeLayout)view.findViewById(R.id.rlFav);
         this.favIcon = (ImageView)view.findViewById(R.id.imgFav);
         this.mailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
               // The position is read at tap time rather than bind time, so it follows rows that
               // have shifted.
               VideoListAdapter.this.clickedPosition = VideoViewHolder.this.getAdapterPosition();
               VideoListAdapter.this.openVideo();
            }
         });
      }
   }
}
