/*
 * Runs as a foreground service that posts one video notification and then stops itself. On Android
 * O and later, onCreate first shows a blank placeholder on a minimum-importance channel and enters
 * the foreground. It then asks the server for a notification video. When a video arrives, an
 * AsyncTask downloads its thumbnail off the main thread and posts a big-picture notification that
 * opens VideoPlayActivity. Each path, whether success, empty reply or failure, ends in stopSelf.
 */
package com.fenrotra.bhojpurivideo.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.fenrotra.bhojpurivideo.R;
import com.fenrotra.bhojpurivideo.VideoPlayActivity;
import com.fenrotra.bhojpurivideo.model.Video;
import com.fenrotra.bhojpurivideo.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyNewIntentService extends JobIntentService {
    /**
     * Set in the response callback before the AsyncTask starts, and read later in onPostExecute as
     * the intent extra.
     */
    Video video;

    /**
     * Left empty; all the work starts from onCreate instead.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "my_channel_01";
            CharSequence name = "Fetching new video";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_MIN);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(mChannel);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).setContentTitle("")
                    .setContentText("")
                    .build();

            // Notification id 1 is used only for the placeholder, so it never replaces the video
            // notification posted with id 2.
            startForeground(1, notification);

        }
        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.getNotificationVideo(Util.getUserId(getApplicationContext()), getPackageName()).enqueue(new Callback<Video>() {
            @Override
            public void onResponse(Call<Video> call, Response<Video> response) {
                if (response.body() != null) {
                    video = response.body();
                    // The thumbnail URL is built from the video's code, and the title and
                    // description become the notification text.
                    String imgURL = "http://img.youtube.com/vi/" + video.getVideoCode() + "/0.jpg";
                    // execute runs doInBackground on a worker thread and hands its bitmap to
                    // onPostExecute on the main thread.
                    new generatePictureStyleNotification(getApplicationContext(), video.getTitle(), video.getDescription(), imgURL).execute();
                } else {
                    stopSelf();
                }
            }

            @Override
            public void onFailure(Call<Video> call, Throwable t) {
                stopSelf();
            }
        });
    }

    // Downloads the thumbnail and posts a big-picture notification for the video
    class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

        private Context mContext;
        private String title, message, imageUrl;

        public generatePictureStyleNotification(Context context, String title, String message, String imageUrl) {
            super();
            this.mContext = context;
            this.title = title;
            this.message = message;
            this.imageUrl = imageUrl;
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            InputStream in;
            HttpURLConnection connection = null;
            try {

                // Any URL or network failure stops the service and returns null, but onPostExecute
                // still runs and posts the notification without an image.
                URL url = new URL(this.imageUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                // decodeStream also returns null if the bytes are not an image. The bitmap is
                // fully decoded before the finally block disconnects.
                return BitmapFactory.decodeStream(in);

            } catch (MalformedURLException e) {
                stopSelf();
            } catch (IOException e) {
                stopSelf();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return null;
        }

        @SuppressLint({"WrongThread", "DefaultLocale"})
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            intent.putExtra(getString(R.string.video), video);
            // Request code 100 and FLAG_ONE_SHOT make the pending intent usable only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 100, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = getString(R.string.default_notification_channel_id);
                String channelTitle = getString(R.string.default_notification_channel_title);
                // The channel needs IMPORTANCE_HIGH, otherwise heads-up notifications won't work well.
                NotificationChannel mChannel = notificationManager.getNotificationChannel(channelId);
                // The channel is created only if it does not already exist, so later runs reuse
                // the existing channel as it stands.
                if (mChannel == null) {
                    mChannel = new NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableVibration(true);
                    // The pattern alternates wait and vibrate durations in milliseconds, starting
                    // with a wait.
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(mChannel);
                }
                notification = new Notification.Builder(mContext, channelId)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(result)
                        .setAutoCancel(true)
                        .setStyle(new Notification.BigPictureStyle().bigPicture(result))
                        .build();
            } else {
                // Before Android O, notifications have no channel, so the builder takes only the
                // context.
                notification = new Notification.Builder(mContext)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(result)
                        .setAutoCancel(true)
                        .setStyle(new Notification.BigPictureStyle().bigPicture(result))
                        .build();
            }

            try {
                // The fixed id 2 means a newer video notification replaces an older one still on
                // screen.
                notificationManager.notify(2, notification);
            } catch (Exception e) {
                stopSelf();
            }
            // Called on every path after notify, so the service ends once the notification is
            // posted or the attempt fails.
            stopSelf();
        }
    }

}
