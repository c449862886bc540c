/*
 * Opens one video: it reads the Video extra that a tapped row sends, shows its title, and loads
 * the YouTube embed page for its code in a WebView.
 */
package com.fenrotra.bhojpurivideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrotra.bhojpurivideo.model.Video;

/**
 * Plays the video passed under getString(R.string.video) in its YouTube embed page.
 */
public class VideoPlayActivity extends Activity {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Precondition: the intent carries a Video under this key; with none, video is null and
        // getTitle throws.
        Video video = (Video) getIntent().getSerializableExtra(getString(R.string.video));
        TextView title = findViewById(R.id.title);
        title.setText(video.getTitle());
        WebView player = findViewById(R.id.player);
        // The embed page runs its player in JavaScript, so this is set before loadUrl.
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + video.getVideoCode());
    }
}
