/*
 * Binds a list of Video items to RecyclerView rows. onCreateViewHolder inflates item_video, and
 * onBindViewHolder fills the title and thumbnail for a position. It also wires a tap that starts
 * VideoPlayActivity with that Video as extra. The adapter keeps the caller's list itself, so add
 * grows that same list and the row count follows it.
 */
package com.fenrotra.bhojpurivideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrotra.bhojpurivideo.R;
import com.fenrotra.bhojpurivideo.VideoPlayActivity;
import com.fenrotra.bhojpurivideo.model.Video;

import java.util.ArrayList;

/**
 * Rows of videos, each with its thumbnail and title. A tap opens the video.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's own list object: add or any outside change alters what getItemCount reports.
     */
    private ArrayList<Video> videos;

    public HomeAdapter(Context context, ArrayList<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Appends a page. The caller calls notifyDataSetChanged.
     */
    public void add(ArrayList<Video> more) {
        videos.addAll(more);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so item_video's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Video video = videos.get(position);
        holder.title.setText(video.getTitle());
        Glide.with(context).load("http://img.youtube.com/vi/" + video.getVideoCode() + "/0.jpg").into(holder.thumbnail);
        // The listener is set again on every bind and captures this position's video, so a
        // recycled row opens the video it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra(context.getString(R.string.video), video);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Finds the two views once per inflated row, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;

        ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            title = view.findViewById(R.id.title);
        }
    }
}
