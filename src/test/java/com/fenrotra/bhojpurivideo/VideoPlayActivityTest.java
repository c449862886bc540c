/*
 * Builds a Video from JSON with Gson, since it has no setters, and passes it in the intent as a
 * row tap would. It then checks that VideoPlayActivity shows the title, turns JavaScript on and
 * loads the embed URL made from the code.
 */
package com.fenrotra.bhojpurivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrotra.bhojpurivideo.model.Video;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @Test
    public void showsTheTitleAndPlaysTheEmbedPage() {
        Context context = RuntimeEnvironment.getApplication();
        // Gson fills the private fields directly; description stays null, and the activity never
        // reads it.
        Video video = new Gson().fromJson("{\"title\": \"Holi Ke Rang\", \"videoCode\": \"hR3kT8vWq1B\"}", Video.class);
        Intent intent = new Intent(context, VideoPlayActivity.class).putExtra(context.getString(R.string.video), video);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("Holi Ke Rang", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView player = activity.findViewById(R.id.player);
        // The WebView shadow records the URL instead of loading it; expected is the embed prefix
        // followed by the code.
        assertEquals("https://www.youtube.com/embed/hR3kT8vWq1B", shadowOf(player).getLastLoadedUrl());
        assertTrue(player.getSettings().getJavaScriptEnabled());
    }
}
