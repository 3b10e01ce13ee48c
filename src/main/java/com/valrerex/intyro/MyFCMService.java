/*
 * Builds a system notification from the string map in each message passed to a(); tapping it
 * reopens MainActivity, optionally at a redirectURL. a() logs the message, calls scheduleJob when
 * the map from remoteMessage.h() has entries, then hands that map to showNotification.
 * showNotification loads the optional image and largeicon bitmaps, builds the tap intent, applies
 * title and body, and on Android O and newer creates the channel before posting.
 */
package com.valrerex.intyro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.firebase.jobdispatcher.e;
import com.firebase.jobdispatcher.g;
import com.firebase.jobdispatcher.l;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MyFCMService extends FirebaseMessagingService {

    /**
     * Every key is optional: image, largeicon, redirectURL, title and body are each applied only
     * when present.
     */
    private void showNotification(java.util.Map<String, String> messageBody) {
        Bitmap image = null;
        if (messageBody.get("image") != null) {
            System.out.println("image out");
            // An image value starting with "data" is decoded inline; anything else is fetched as a
            // URL by downloadBitmap.
            if(messageBody.get("image").startsWith("data")){
                System.out.println("image to");
                // Decode only the payload after the data URI header
                byte[] decodedString = Base64.decode(messageBody.get("image").substring(messageBody.get("image").indexOf(',') + 1), Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image, which leaves the
                // big-picture style off.
                image = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                System.out.println("image " + image);
            }else{
                System.out.println("image in");
                image = downloadBitmap(messageBody.get("image"));
            }
        }

        Bitmap largeIcon = null;
        if (messageBody.get("largeicon") != null) {
            largeIcon = downloadBitmap(messageBody.get("largeicon"));
        }


        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity.onCreate reads this redirectURL extra to choose its first page.
        if (messageBody.get("redirectURL") != null) {
            intent.putExtra("redirectURL" , messageBody.get("redirectURL").toString());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification's extras replace
        // those of the previous pending intent; FLAG_ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        android.app.Notification.Builder notificationBuilder = new android.app.Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        if (largeIcon != null) {
            notificationBuilder.setLargeIcon(largeIcon);
        }
        if (image != null) {
            notificationBuilder.setStyle(new android.app.Notification.BigPictureStyle().bigPicture(image));
        }
        if (messageBody.get("title") != null) {
            notificationBuilder.setContentTitle(messageBody.get("title").toString());
        }
        if (messageBody.get("body") != null) {
            notificationBuilder.setContentText(messageBody.get("body").toString());
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O; the channel id is the package name, and creating it again
        // with the same id on every message is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_DEFAULT;


            NotificationChannel notificationChannel = new NotificationChannel(getApplicationContext().getPackageName(), "ANDROID_STOREFRONT", importance);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(getApplicationContext().getPackageName());
        }
        // Id 0 is reused, so each notification replaces the one before it.
        notificationManager.notify(0, notificationBuilder.build());
    }
    /**
     * Returns null on any IOException; decodeStream also gives null when the response is not an
     * image. The request runs on the caller's thread.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream input = urlConnection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }
    private void scheduleJob() {
        e dispatcher = new e(new g(this));
        l myJob = dispatcher.a()
                .a(MyJobService.class)
                .a("my-job-tag")
                .j();
        dispatcher.a(myJob);
    }
    /**
     * Schedules a job only when the map has entries, but shows a notification for every message.
     */
    @Override
    public void a(a_2 remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.i());
        if (remoteMessage.h().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.h());
            scheduleJob();
        }
        if (remoteMessage.h() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.h().toString());
        }
        showNotification(remoteMessage.h());
    }
}
