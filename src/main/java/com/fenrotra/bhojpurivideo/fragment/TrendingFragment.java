/*
 * Shows trending videos from the server in a pull-to-refresh list that loads more rows as the user
 * scrolls near its end. onCreateView sets up the banner, background and layout, then starts the
 * first load. getRecyclerviewData fetches the first page into a fresh adapter, and onMoreAsked
 * appends later pages to that same adapter. The offset field is shared by both paths and is the
 * starting index of the next request.
 */
package com.fenrotra.bhojpurivideo.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.fenrotra.bhojpurivideo.R;
import com.fenrotra.bhojpurivideo.adapter.HistoryAdapter;
import com.fenrotra.bhojpurivideo.adapter.HomeAdapter;
import com.fenrotra.bhojpurivideo.model.Video;
import com.fenrotra.bhojpurivideo.services.ApiClient;
import com.fenrotra.bhojpurivideo.services.ApiService;
import com.fenrotra.bhojpurivideo.util.ApplovinManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    private SuperRecyclerView recyclerView;
    private ArrayList<Video> videoArraylist;
    private HomeAdapter adapter;
    /**
     * Count of videos already received, sent as the offset query so each request starts after
     * them; for example, a first page of 20 moves it to 20 and a next page of 15 moves it to 35.
     */
    private int offset = 0;
    private ApiService apiService = null;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);
        ApplovinManager.getInstance().showBannerMaxFragment(requireActivity(), view);
        try {
            ImageView background = view.findViewById(R.id.background);
            Glide.with(getContext()).load(R.drawable.background).diskCacheStrategy(DiskCacheStrategy.ALL).into(background);
            recyclerView = view.findViewById(R.id.recyclerView);
            // The layout is chosen once per view creation: a two-column grid in landscape, a
            // single list otherwise.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }


            recyclerView.setRefreshListener(this);
            // Registers onMoreAsked for end-of-list paging; the 1 is the threshold the library
            // uses for how near the end scrolling must come before it asks for more.
            recyclerView.setupMoreListener(this, 1);
            recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,android.R.color.holo_green_light, android.R.color.holo_red_light);
        } catch (Exception e) {

        }
        // This call sits outside the try block, so the first load starts even if part of the setup
        // above threw.
        getRecyclerviewData();
        return view;
    }

    private void getRecyclerviewData() {
        // Reset so that a refresh starts again from the first page instead of continuing after the
        // rows already shown.
        offset = 0;
        apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<Video>> call = apiService.getTrendingVideos(offset, "");
        call.enqueue(new Callback<ArrayList<Video>>() {
            @Override
            public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                // A reply that arrives after the user has left the screen is dropped.
                if (!isAdded()) {
                    return;
                }
                videoArraylist = response.body();
                if (videoArraylist != null && videoArraylist.size() > 0) {
                    offset += videoArraylist.size();
                    // A new adapter replaces the old one, so a refresh shows only the newly
                    // fetched page rather than adding it to earlier rows.
                    adapter = new HomeAdapter(getContext(), videoArraylist);
                    recyclerView.setAdapter(adapter);
                } else {
                    // A null body or an empty page leaves an empty list in place, and both
                    // spinners are stopped by hand.
                    recyclerView.setAdapter(new HistoryAdapter(requireActivity(),new ArrayList<>()));
                    recyclerView.hideProgress();
                    recyclerView.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
                // The current adapter and its rows stay as they were; only the loading indicators
                // stop.
                recyclerView.hideProgress();
                recyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        getRecyclerviewData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        apiService = ApiClient.getClient().create(ApiService.class);
        Call<ArrayList<Video>> call = apiService.getTrendingVideos(offset, "");
        call.enqueue(new Callback<ArrayList<Video>>() {
            @Override
            public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        offset += response.body().size();
                        // Rows are appended to the adapter built by the first load, and offset
                        // moves past them so the next request continues from there.
                        adapter.add(response.body());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page marks the end of the list: the more-listener is removed so
                        // further scrolling sends no more requests.
                        recyclerView.setLoadingMore(false);
                        recyclerView.removeMoreListener();
                        recyclerView.hideMoreProgress();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
                // Scrolling to the end again asks for the same page.
                recyclerView.setLoadingMore(false);
                recyclerView.hideMoreProgress();
            }
        });

    }
}
