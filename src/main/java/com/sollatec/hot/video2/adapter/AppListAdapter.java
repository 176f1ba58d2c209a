/*
 * Binds a list of Section entries to RecyclerView rows, each with a Glide-loaded icon, a name and
 * a tap target. onCreateViewHolder and onBindViewHolder only cast and delegate to the typed
 * helpers. A tap hands the section's link to the listener set through setListener; with no
 * listener, taps do nothing.
 */
package com.sollatec.hot.video2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sollatec.hot.video2.R;
import com.sollatec.hot.video2.model.Section;
import com.sollatec.hot.video2.utils.AppUtils;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter {
   /**
    * The caller's list is kept by reference and read live by getItemCount and the click handler,
    * so changes to it show only after a notify call.
    */
   private ArrayList<Section> apps;
   private Context context;
   AppListAdapter.OnAppSelectedListener listener;

   public AppListAdapter(Context context, ArrayList<Section> apps) {
      this.apps = apps;
      this.context = context;
   }

   /**
    * Any exception during binding is printed and swallowed, which can leave a recycled row showing
    * its previous name or icon.
    */
   public void bindAppViewHolder(final AppListAdapter.AppViewHolder holder, final int position) {
      try {
         Section app = this.apps.get(position);
         // A SimpleTarget receives the bitmap instead of the view, so icon and spinner visibility
         // are managed in the callbacks below; the launcher icon is the placeholder while loading.
         Glide.with(this.context).load(app.getImage()).asBitmap().placeholder(R.drawable.ic_launcher).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
               holder.iconView.setImageBitmap(AppUtils.toRoundedBitmap(bitmap, 20));
               // The spinner is hidden only when a bitmap arrived, but the rounding call above
               // runs before this check.
               if(bitmap != null) {
                  holder.iconView.setVisibility(View.VISIBLE);
                  holder.progressView.setVisibility(View.GONE);
               }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
               super.onLoadFailed(e, errorDrawable);
               holder.iconView.setVisibility(View.VISIBLE);
               holder.iconView.setImageResource(R.drawable.ic_launcher);
               holder.progressView.setVisibility(View.GONE);
            }
         });
         String name = app.getName();
         // A null or empty name falls back to the app's own name.
         if(name != null && !name.equals("")) {
            holder.nameView.setText(name);
         } else {
            holder.nameView.setText(this.context.getString(R.string.app_name));
         }

         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(AppListAdapter.this.listener != null) {
                  // The link is looked up at tap time, using the position captured at bind time.
                  AppListAdapter.this.listener.onAppSelected(AppListAdapter.this.apps.get(position).getLink());
               }

            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public int getItemCount() {
      return this.apps.size();
   }

   public AppListAdapter.AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row itself.
      return new AppListAdapter.AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_app_list, parent, false));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createAppViewHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindAppViewHolder((AppListAdapter.AppViewHolder)holder, position);
   }

   public void setListener(AppListAdapter.OnAppSelectedListener listener) {
      this.listener = listener;
   }

   /**
    * Caches the icon, spinner and name views so binding does not search the row each time.
    */
   public class AppViewHolder extends RecyclerView.ViewHolder {
      private ImageView iconView;
      private TextView nameView;
      private ProgressBar progressView;

      public AppViewHolder(View view) {
         super(view);
         this.iconView = (ImageView)this.itemView.findViewById(R.id.ivAppIcon);
         this.progressView = (ProgressBar)this.itemView.findViewById(R.id.progress);
         this.nameView = (TextView)this.itemView.findViewById(R.id.tvAppName);
      }
   }

   public interface OnAppSelectedListener {
      void onAppSelected(String link);
   }
}
