/*
 * Tests the notification posted by the service that MainActivity starts. Against ApiServer's
 * videos, the newest one is posted with its title, description, thumbnail picture and a tap intent
 * to VideoPlayActivity. With the server stopped nothing is posted, and a thumbnail that gets 404
 * still posts without a picture. Each test runs the main looper through Looping until the service
 * has stopped itself or a notification exists.
 */
package com.fenrotra.bhojpurivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenrotra.bhojpurivideo.model.Video;
import com.fenrotra.bhojpurivideo.services.ApiClient;
import com.fenrotra.bhojpurivideo.services.MyNewIntentService;
import com.fenrotra.bhojpurivideo.stubs.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private ApiServer server;

    /**
     * A new ApiServer per test points ApiClient and the http proxy at its fresh port.
     */
    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads the notification with id 2 from Robolectric's NotificationManager shadow; it is null
     * when none was posted under that id.
     */
    private static Notification posted() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
    }

    @Test
    public void postsTheNewestVideoWithItsPictureAndATapOpensIt() throws Exception {
        // setup runs onCreate with no saved state, which starts the service; Robolectric only
        // records that start, so the service is built from the recorded intent to actually run it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyNewIntentService service = Robolectric.buildService(MyNewIntentService.class,
                shadowOf(activity).getNextStartedService()).create().get();
        // isStoppedBySelf turns true once the service calls stopSelf, which marks its work as
        // done.
        Looping.until(() -> shadowOf(service).isStoppedBySelf());
        Notification notification = posted();
        assertEquals("Jhumar Nach", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A jhumar dance", notification.extras.getString(Notification.EXTRA_TEXT));
        // A picture is present, so the thumbnail for the newest video's code was loaded; ApiServer
        // serves one only for known codes.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // getSavedIntent returns the Intent wrapped in the PendingIntent, which is what a tap
        // would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(VideoPlayActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("jN9nY8gPn3N", ((Video) tap.getSerializableExtra(activity.getString(R.string.video))).getVideoCode());
    }

    @Test
    public void aFailedCallPostsNothingAndStops() throws Exception {
        // The base URL still names the now closed port, so the service's call fails to connect.
        server.stop();
        MyNewIntentService service = Robolectric.buildService(MyNewIntentService.class).create().get();
        Looping.until(() -> shadowOf(service).isStoppedBySelf());
        assertNull(posted());
    }

    @Test
    public void aThumbnailThatFailsStillPostsWithoutAPicture() throws Exception {
        // The base URL moves to this mock, but the http proxy stays on the ApiServer from
        // startServer, so the thumbnail request for this unknown code gets a 404.
        MockWebServer api = new MockWebServer();
        api.enqueue(new MockResponse().setBody("{\"title\": \"Unlisted\", \"description\": \"No thumbnail\", \"videoCode\": \"noSuchCode1\"}"));
        ApiClient.setBaseUrl(api.url("/").toString());
        Robolectric.buildService(MyNewIntentService.class).create();
        // Waits for the notification itself rather than for the service to stop.
        Looping.until(() -> posted() != null);
        assertEquals("Unlisted", posted().extras.getString(Notification.EXTRA_TITLE));
        // The failed thumbnail leaves only the picture out; the title is still posted.
        assertNull(posted().extras.getParcelable(Notification.EXTRA_PICTURE));
        api.shutdown();
    }
}
