/*
 * Drives MainActivity's trending list against ApiServer's videos, and per test against a
 * MockWebServer for replies ApiServer never gives: empty, dropped or slow. It checks a first page
 * of ten by views, and paging on scroll to the end until an empty page. It also checks that
 * refresh swaps in a fresh adapter and that an empty reply gives an empty HistoryAdapter. Failures
 * must stop the spinners but keep the list, leaving before the first reply must not crash, and a
 * tap opens VideoPlayActivity. Every test starts after launch has waited for the first page's
 * adapter.
 */
package com.fenrotra.bhojpurivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrotra.bhojpurivideo.adapter.HistoryAdapter;
import com.fenrotra.bhojpurivideo.model.Video;
import com.fenrotra.bhojpurivideo.services.ApiClient;
import com.fenrotra.bhojpurivideo.stubs.ApiServer;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class TrendingTest {
    private ApiServer server;
    private MainActivity activity;
    private SuperRecyclerView list;

    @Before
    public void launch() throws Exception {
        server = new ApiServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Each test begins with the first page loaded, since the list has no adapter until then.
        Looping.until(() -> list.getAdapter() != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A view holder exists only for a laid-out row, so the row is scrolled into view and the
     * looper run once before its title is read.
     */
    private String titleAt(int position) throws InterruptedException {
        list.getRecyclerView().scrollToPosition(position);
        Looping.until(() -> true);
        TextView title = list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title);
        return title.getText().toString();
    }

    /**
     * getDeclaredField finds only fields declared in exactly type, so type must be the declaring
     * class, which may be a superclass of owner's class.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** What a swipe down does: calls the listener that the list's SwipeRefreshLayout holds. */
    private void swipeToRefresh() throws Exception {
        // Shows the spinner as a real swipe would before calling the listener; the tests then
        // check that the reply or failure turns it off.
        list.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(list.getSwipeToRefresh(), SwipeRefreshLayout.class, "mListener")).onRefresh();
    }

    @Test
    public void firstPageShowsTheTenMostViewedVideos() throws Exception {
        // ApiServer sorts by views, most first, and serves ten from offset 0, so position 0 is the
        // most viewed video and 9 the tenth.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Chhath Puja Geet", titleAt(0));
        assertEquals("Sohar Mangal", titleAt(9));
        ImageView background = activity.findViewById(R.id.background);
        ImageView thumbnail = list.getRecyclerView().findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.thumbnail);
        // The background image and the thumbnail load asynchronously, so the test waits for both
        // drawables instead of checking at once.
        Looping.until(() -> background.getDrawable() != null && thumbnail.getDrawable() != null);
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilAnEmptyOne() throws Exception {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Reaching the last of ten rows asks for offset 10, which returns the remaining three
        // videos (13 in all); the next request, offset 13, gets [] and ends paging.
        list.getRecyclerView().scrollToPosition(9);
        Looping.until(() -> adapter.getItemCount() == 13);
        assertEquals("Chaiti Bahar", titleAt(10));
        assertEquals("Jhumar Nach", titleAt(12));
        Looping.until(() -> list.getMoreProgressView().getVisibility() != View.VISIBLE);
        // After the empty page the list's more-listener is gone, so no further page is requested,
        // and the same adapter has kept all 13 rows.
        assertNull(field(list, SuperRecyclerView.class, "mOnMoreListener"));
        assertSame(adapter, list.getAdapter());
        assertEquals(13, adapter.getItemCount());
    }

    @Test
    public void refreshReloadsFromTheStartAndAnEmptyReplyShowsAnEmptyList() throws Exception {
        RecyclerView.Adapter<?> paged = list.getAdapter();
        list.getRecyclerView().scrollToPosition(9);
        Looping.until(() -> paged.getItemCount() == 13);
        swipeToRefresh();
        // Refresh installs a new adapter rather than clearing the old one, so the wait is for a
        // different instance holding the first ten again.
        Looping.until(() -> list.getAdapter() != paged);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Chhath Puja Geet", titleAt(0));

        // Serves one empty array for the next refresh.
        MockWebServer empty = new MockWebServer();
        empty.enqueue(new MockResponse().setBody("[]"));
        // setBaseUrl drops the cached client, so the refresh request goes to this server.
        ApiClient.setBaseUrl(empty.url("/").toString());
        swipeToRefresh();
        // An empty first page produces a HistoryAdapter with no rows.
        Looping.until(() -> list.getAdapter() instanceof HistoryAdapter);
        // The refresh asks from offset 0 with an empty filter.
        assertEquals("/getTrendingVideos.php?dbname=com_fenrotra_bhojpurivideo&offset=0&filter=", empty.takeRequest().getPath());
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty reply turns off both the pull-to-refresh spinner and the central progress view.
        assertFalse(list.getSwipeToRefresh().isRefreshing());
        assertEquals(View.GONE, list.getProgressView().getVisibility());
        empty.shutdown();
    }

    @Test
    public void aNetworkFailureStopsTheSpinnersAndKeepsTheList() throws Exception {
        RecyclerView.Adapter<?> loaded = list.getAdapter();
        MockWebServer down = new MockWebServer();
        // One dropped connection per request, queued for the refresh and the load-more request
        // that follow.
        for (int i = 0; i < 4; i++) {
            down.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        }
        ApiClient.setBaseUrl(down.url("/").toString());
        swipeToRefresh();
        Looping.until(() -> !list.getSwipeToRefresh().isRefreshing());
        // Remembers the count, so the wait below can tell that the load-more request was actually
        // made.
        int asked = down.getRequestCount();
        list.getRecyclerView().scrollToPosition(9);
        Looping.until(() -> down.getRequestCount() > asked && !list.isLoadingMore() && list.getMoreProgressView().getVisibility() != View.VISIBLE);
        // Failed requests leave the loaded adapter and its rows in place.
        assertSame(loaded, list.getAdapter());
        down.shutdown();

        // A fresh activity whose first request also fails, because the base URL still names the
        // shut-down server; its progress view must still end up GONE.
        SuperRecyclerView failed = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerView);
        Looping.until(() -> failed.getProgressView().getVisibility() == View.GONE);
    }

    @Test
    public void leavingBeforeTheFirstReplyDoesNotCrash() throws Exception {
        MockWebServer slow = new MockWebServer();
        // The reply is held back 300 ms, so the activity is destroyed while the call is still in
        // flight.
        slow.enqueue(new MockResponse().setBody("[]").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        ApiClient.setBaseUrl(slow.url("/").toString());
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Retrofit's call factory is the OkHttpClient it built; the wait ends once its dispatcher
        // has no running calls, i.e. the late reply has been handled without a crash.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        Looping.until(() -> client.dispatcher().runningCallsCount() == 0);
        slow.shutdown();
    }

    @Test
    public void tappingARowOpensThatVideo() throws Exception {
        // Lays out row 1 so that its view holder exists for the click.
        titleAt(1);
        list.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the started intent instead of starting the activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        Video video = (Video) intent.getSerializableExtra(activity.getString(R.string.video));
        assertEquals("Holi Ke Rang", video.getTitle());
        assertEquals("hR3kT8vWq1B", video.getVideoCode());
    }
}
