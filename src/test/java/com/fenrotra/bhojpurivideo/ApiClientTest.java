/*
 * Checks that the Retrofit client from ApiClient turns replies into the model types. A
 * MockWebServer answers its queued bodies in order, one per call, so the calls below must run in
 * the same order as the enqueues. JSON fields that are missing come back as 0 or null instead of
 * failing.
 */
package com.fenrotra.bhojpurivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenrotra.bhojpurivideo.model.Ad;
import com.fenrotra.bhojpurivideo.model.HomeFragmentModel;
import com.fenrotra.bhojpurivideo.model.Stats;
import com.fenrotra.bhojpurivideo.services.ApiClient;
import com.fenrotra.bhojpurivideo.services.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Test
    public void repliesBecomeTheModels() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"videoCount\": 12, \"userCount\": 3}"));
        server.enqueue(new MockResponse().setBody("{\"youtubekey\": \"key-1\", \"video\": {\"title\": \"Holi Ke Rang\"}}"));
        server.enqueue(new MockResponse().setBody("{\"evergreensongs\": [{\"title\": \"Purvi Dhun\"}], \"oldsongs\": []}"));
        server.enqueue(new MockResponse().setBody("Songs of Bihar, by their fans"));
        // setBaseUrl drops the cached Retrofit, so getClient builds a new one for the mock
        // server's address.
        ApiClient.setBaseUrl(server.url("/").toString());
        ApiService api = ApiClient.getClient().create(ApiService.class);

        Stats stats = api.getStats().execute().body();
        assertEquals(12, stats.getVideoCount());
        // categoryCount is not in the reply, so the field keeps its default 0.
        assertEquals(0, stats.getCategoryCount());

        Ad ad = api.getAds("user", "package").execute().body();
        assertEquals("key-1", ad.getYoutubeKey());
        assertEquals("Holi Ke Rang", ad.getVideo().getTitle());

        HomeFragmentModel home = api.getHomeFragment("user", 0).execute().body();
        assertEquals("Purvi Dhun", home.getEvergreensongs().get(0).getTitle());
        assertEquals(0, home.getOldsongs().size());
        // newVideos is absent from the reply, so it stays null rather than empty; oldsongs was
        // sent as [] and so is an empty list.
        assertNull(home.getNewVideos());

        // The body is plain text, not JSON; the scalars converter, registered before Gson, returns
        // it as the String.
        assertEquals("Songs of Bihar, by their fans", api.aboutUs().execute().body());
        server.shutdown();
    }
}
