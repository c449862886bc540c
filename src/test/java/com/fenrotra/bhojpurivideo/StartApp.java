/*
 * A runnable demo rather than a check. It starts ApiServer and launches MainActivity under
 * Robolectric, then prints each trending row's title in order. Next it runs the service the
 * activity started and prints the notification it posted, or that none was posted.
 */
package com.fenrotra.bhojpurivideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotra.bhojpurivideo.services.MyNewIntentService;
import com.fenrotra.bhojpurivideo.stubs.ApiServer;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the API server replacement, and prints what the user
 * sees: the trending titles, row by row, and the notification posted. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // SuperRecyclerView wraps the real RecyclerView, and rows and view holders live on the
        // inner one.
        RecyclerView rows = ((SuperRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
        // Runs the main looper until the list has an adapter, the point at which rows exist.
        Looping.until(() -> rows.getAdapter() != null);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Only laid-out rows have view holders, so each position is scrolled into view first;
            // getItemCount is read on every pass, so a page appended meanwhile is printed too.
            rows.scrollToPosition(i);
            // The condition already holds, so this only runs the main looper once to lay out the
            // scroll.
            Looping.until(() -> true);
            TextView title = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title);
            System.out.println("Trending " + (i + 1) + ": " + title.getText());
        }

        MyNewIntentService service = Robolectric.buildService(MyNewIntentService.class,
                shadowOf(activity).getNextStartedService()).create().get();
        Looping.until(() -> shadowOf(service).isStoppedBySelf());
        // Id 2, the same id NotificationTest reads.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        System.out.println(notification == null ? "No notification" : "Notification: "
                + notification.extras.getString(Notification.EXTRA_TITLE) + " - " + notification.extras.getString(Notification.EXTRA_TEXT));
        server.stop();
    }
}
