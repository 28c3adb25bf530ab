/*
 * Turns each incoming Firebase data message into a local notification and a saved row.
 * onMessageReceived reads fixed keys from the data map and sets "noti" to "true" in the
 * "status_app" preferences. Unless the "notifications" preference is "false", it then builds a
 * notification whose text and tap target depend on "type": text, image, author and story open an
 * app screen stacked over MainActivity, app opens a store listing, and any other value is handled
 * as a promotion link. Image and promotion messages fetch their picture with downloadBitmap. The
 * message is then inserted into the "mynotidb" Room database that NotificationActivity lists.
 */
package com.bralarex.motivationalquotesinhindi.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.notification.quotes.NotificationQuotes;
import app.notification.quotes.NotificationQuotesDao;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.bralarex.motivationalquotesinhindi.MainActivity;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.more.QuoteAuthorActivity;
import com.bralarex.motivationalquotesinhindi.more.StoryMainActivity;
import com.bralarex.motivationalquotesinhindi.notification.db.NotificationDatabase;
import com.bralarex.motivationalquotesinhindi.ui.CategoriesQuotesViewActivity;
import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Firebase calls onMessageReceived on a background thread, so the blocking image downloads and
 * database insert below do not run on the UI thread.
 */
public class FCMMessageReceiverService extends FirebaseMessagingService {

    //A reference to the Sqlite database.
    public static NotificationDatabase notificationDatabase;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyTag","onMessageReceived : called");
        Log.d("MyTag","onMessageReceived : Message Receive From : "+remoteMessage.getFrom());

        // The cast keeps only the low 32 bits of the millisecond clock, so the value can be
        // negative. Messages arriving in different milliseconds get different ids, so each one is
        // posted as a new notification instead of replacing the previous one.
        int notificationId = (int) System.currentTimeMillis();

        // NotificationActivity opens the same "mynotidb" name, so both read and write one database
        // file. It is built on the first message and kept for the later ones.
        if (notificationDatabase == null) {
            RoomDatabase.Builder<NotificationDatabase> databaseBuilder = Room.databaseBuilder(getApplicationContext(), NotificationDatabase.class, "mynotidb");
            // allow queries on the main thread
            databaseBuilder.allowMainThreadQueries();
            notificationDatabase = databaseBuilder.build();
        }

        // get returns null for a missing key. "type" must be present for the branch tests below,
        // and the id key read by the chosen branch must hold a decimal integer for
        // Integer.parseInt.
        String type = remoteMessage.getData().get("type");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        String image = remoteMessage.getData().get("image");
        String catid = remoteMessage.getData().get("catid");
        String url = remoteMessage.getData().get("url");
        String imageId = remoteMessage.getData().get("imageid");
        String imageName = remoteMessage.getData().get("imagename");
        String promotionUrl = remoteMessage.getData().get("promotionurl");
        String promotionImage = remoteMessage.getData().get("promotionimage");
        String authorId = remoteMessage.getData().get("authorid");
        String authorName = remoteMessage.getData().get("authorname");
        String storyCatId = remoteMessage.getData().get("storycatid");
        String storyCatName = remoteMessage.getData().get("storycatname");
        String storyTitle = remoteMessage.getData().get("storytitle");

        Notification notification;
        Intent intent;
        TaskStackBuilder stackBuilder;
        PendingIntent pendingIntent;

        // The flag is set for every message, even when notifications are switched off. commit
        // writes synchronously, so it is stored before anything is shown.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("noti","true");
        editor.commit();

        Log.d("MyTag","onMessageReceived : "+remoteMessage.getData().get("url"));

        //logo
        Resources resources = getApplicationContext().getResources();
        // The launcher bitmap is the large icon for text and story notifications; image and
        // promotion notifications use their downloaded picture instead.
        Bitmap picture = BitmapFactory.decodeResource(resources,R.mipmap.ic_launcher);

        // prefType stays "" when the key has never been written, so notifications are on by
        // default; only the exact stored string "false" turns them off.
        String prefType = "";
        if(preferences.contains("notifications")) { prefType = preferences.getString("notifications",null); }
        if(!prefType.equals("false")) {

            // Branches compare the exact, case-sensitive type string in order. For example, "Text"
            // matches none of them and falls through to the promotion branch at the end.
            if(type.equals("text")) {
                intent = new Intent(this, CategoriesQuotesViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A unique action makes each Intent differ under filterEquals. Each PendingIntent
                // made with request code 0 is then its own entry instead of a reused one that
                // still carries an earlier message's extras.
                intent.setAction(Long.toString(System.currentTimeMillis()));
                // A missing or non-numeric catid throws NumberFormatException here, before
                // anything is posted or saved.
                intent.putExtra("id", Integer.parseInt(catid));
                intent.putExtra("imageurl", image);
                intent.putExtra("catname", title);
                // MainActivity is placed below the target screen, so pressing back from the opened
                // screen lands in MainActivity rather than leaving the app.
                stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addNextIntent(new Intent(this, MainActivity.class));
                stackBuilder.addNextIntent(intent);
                // FLAG_ONE_SHOT lets this PendingIntent be sent only once; Android 12 and later require
                // FLAG_IMMUTABLE (or FLAG_MUTABLE) on every PendingIntent.
                pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                // Posts to the channel App creates at startup; on Android O and later a
                // notification for a channel that does not exist is not shown.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"FCM_CHANNEL_ID");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                // For example, a title of "Life" shows as "Life Quotes".
                builder.setContentTitle(title + " Quotes");
                builder.setContentText(body);
                builder.setAutoCancel(true);

                // BigTextStyle lets a long body expand past the single line that setContentText
                // shows when collapsed.
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(body);

                builder.setStyle(style);
                builder.setContentIntent(pendingIntent);
                builder.setLargeIcon(picture);
                // 21600000 ms is 6 hours (21600000 / 3600000 ms per hour); if the notification is
                // still showing then, it is removed.
                builder.setTimeoutAfter(21600000);
                notification = builder.build();
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, notification);
            }
            else if(type.equals("image")) {
                // Blocks this thread until the image is fetched; downloadBitmap returns null if
                // the fetch throws an IOException.
                Bitmap imagedownload = downloadBitmap(image);
                intent = new Intent(this, ImageViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Long.toString(System.currentTimeMillis()));
                intent.putExtra("id", Integer.parseInt(imageId));
                intent.putExtra("name", imageName);
                intent.putExtra("cname", title);
                intent.putExtra("type",  type);
                // Image messages carry no background color, text or author, so ImageViewActivity
                // receives empty strings for these extras.
                intent.putExtra("bgcolor",  "");
                intent.putExtra("image",  image);
                intent.putExtra("text", "");
                intent.putExtra("author", "");
                stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addNextIntent(new Intent(this, MainActivity.class));
                stackBuilder.addNextIntent(intent);
                pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"FCM_CHANNEL_ID");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(title + " Quotes");
                builder.setContentText("Scroll Down or Click to View Image");
                // The same downloaded bitmap serves as both the collapsed thumbnail and the
                // expanded big picture.
                builder.setLargeIcon(imagedownload);
                builder.setAutoCancel(true);
                builder.setContentIntent(pendingIntent);

                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.bigPicture(imagedownload);
                builder.setStyle(style);
                builder.setTimeoutAfter(21600000);
                notification = builder.build();
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, notification);
            }
            else if(type.equals("app")) {

                Uri uri = Uri.parse("market://details?id=" + url);
                Intent pIntent = new Intent(Intent.ACTION_VIEW);
                pIntent.setData(uri);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses an existing PendingIntent for an
                // equal Intent. The data Uri is part of that match, so different links stay
                // separate entries.
                PendingIntent mIntent = PendingIntent.getActivity(this, 0,pIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // App notifications set no content title; only the body is shown.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"FCM_CHANNEL_ID");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentText(body);
                builder.setAutoCancel(true);
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(body);
                builder.setStyle(style);
                builder.setContentIntent(mIntent);
                builder.setTimeoutAfter(21600000);
                notification = builder.build();
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, notification);
            }
            else if(type.equals("author")) {
                intent = new Intent(this, QuoteAuthorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Long.toString(System.currentTimeMillis()));
                // authorid must be a decimal integer, as catid must be for text messages.
                intent.putExtra("id", Integer.parseInt(authorId));
                intent.putExtra("authorname", authorName);
                stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addNextIntent(new Intent(this, MainActivity.class));
                stackBuilder.addNextIntent(intent);
                pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"FCM_CHANNEL_ID");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                // The collapsed text is a fixed Hindi sentence with authorName inserted, while the
                // expanded view shows body.
                builder.setContentText("महान "+authorName+" के अनमोल विचार डाले गए है");
                builder.setAutoCancel(true);

                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(body);
                builder.setStyle(style);
                builder.setContentIntent(pendingIntent);
                builder.setTimeoutAfter(21600000);
                notification = builder.build();
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, notification);
            }
            else if(type.equals("story")) {
                intent = new Intent(this, StoryMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Long.toString(System.currentTimeMillis()));
                intent.putExtra("id", Integer.parseInt(storyCatId));
                intent.putExtra("titlename", storyCatName);
                stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addNextIntent(new Intent(this, MainActivity.class));
                stackBuilder.addNextIntent(intent);
                pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"FCM_CHANNEL_ID");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                // The title and collapsed text come from the story fields, while the expanded view
                // shows body.
                builder.setContentTitle(storyCatName);
                builder.setContentText(storyTitle);
                builder.setAutoCancel(true);
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(body);
                builder.setStyle(style);
                builder.setContentIntent(pendingIntent);
                builder.setLargeIcon(picture);
                builder.setTimeoutAfter(21600000);
                notification = builder.build();
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, notification);
            }
            else {
                //handle promotion
                Bitmap promotionimagedownload = downloadBitmap(promotionImage);
                // Reached for any type other than the five matched above; promotionUrl becomes the
                // link opened by a viewing app on tap.
                Uri uri = Uri.parse(promotionUrl);
                Intent pIntent = new Intent(Intent.ACTION_VIEW);
                pIntent.setData(uri);

                PendingIntent mIntent = PendingIntent.getActivity(this, 0,pIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"FCM_CHANNEL_ID");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentText(body);
                builder.setLargeIcon(promotionimagedownload);
                builder.setAutoCancel(true);
                builder.setContentIntent(mIntent);
                builder.setTimeoutAfter(21600000);
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.bigPicture(promotionimagedownload);
                builder.setStyle(style);
                notification = builder.build();
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(notificationId, notification);
            }

        }
        //save notifications
        NotificationQuotes quote =  new NotificationQuotes();
        // Each field is copied as received, so keys absent for this message's type are passed as
        // null.
        quote.type = type;
        quote.body = body;
        quote.title = title;
        quote.catId = catid;
        quote.imageId = imageId;
        quote.imageName = imageName;
        quote.image = image;
        quote.url = url;
        quote.authorId = authorId;
        quote.authorName = authorName;
        quote.promotionUrl = promotionUrl;
        quote.promotionImage = promotionImage;
        quote.storyCatId = storyCatId;
        quote.storyCatName = storyCatName;
        quote.storyTitle = storyTitle;

        NotificationQuotesDao notificationQuotesDao = notificationDatabase.getNotificationDao();
        // This insert runs after the notification branch, so an exception thrown there, such as
        // from parseInt, ends the call before the message is saved.
        notificationQuotesDao.insert(quote);
    }

    @Override
    public void onNewToken(String token) {
        // The new token is only logged; nothing here stores it or sends it anywhere.
        Log.d("MyTag","onNewToken : called");

    }

    @Override
    public void onDeletedMessages() {
        // Firebase calls this when pending messages were dropped before delivery; they are not
        // fetched again, and only a log line is written.
        Log.d("MyTag","onDeletedMessages : called");
    }


    /**
     * Opens the URL through FirebasePerfUrlConnection.instrument so Firebase Performance can
     * record the request, then decodes the response body with BitmapFactory. The result is null
     * both when an IOException is caught and when the bytes do not decode as an image, since
     * decodeStream returns null in that case.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // releases the connection, also when the server answered with an error
            if (urlConnection != null) urlConnection.disconnect();
        }
        // Reached only after an IOException has been caught and logged.
        return null;
    }
}
