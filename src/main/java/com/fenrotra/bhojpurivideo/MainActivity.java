/*
 * Launches the app; only on a fresh start does it put the trending list fragment over the whole
 * window and start the new-video service in the foreground.
 */
package com.fenrotra.bhojpurivideo;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.fenrotra.bhojpurivideo.fragment.TrendingFragment;
import com.fenrotra.bhojpurivideo.services.MyNewIntentService;

/**
 * The launcher: shows the trending list and starts the new-video notification service.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a rotation or restore the fragment manager brings back the fragment it added, so
        // adding again would stack a second copy and start the service again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TrendingFragment()).commit();
            ContextCompat.startForegroundService(this, new Intent(this, MyNewIntentService.class));
        }
    }
}
