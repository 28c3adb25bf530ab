/*
 * Shows one image quote and lets the user download it, share it or mark it as a favourite.
 * onCreate reads the quote's fields from the extras into fields that every action uses, loads the
 * image with Glide, and posts a view count on the shared request queue. Each button first posts
 * its own counter request on that queue and then acts. Download runs DownloadImageTask off the
 * main thread. Share loads the image with Picasso into shareTarget, which writes a PNG and opens a
 * chooser. The favourite button toggles a Room row and sends likeplus or likeminus.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.room.Room;

import app.imageview.ImageDownloadCountRequest;
import app.imageview.ImageShareCountRequest;
import app.imageview.ImageLikeCountRequest;
import app.imageview.ImageDownloadCountErrorListener;
import app.imageview.ImageShareCountErrorListener;
import app.imageview.ImageDownloadCountListener;
import app.imageview.ImageShareCountListener;
import app.imageview.ImageLikeCountListener;
import app.imageview.ImageViewErrorListener;
import app.imageview.ImageViewRequest;
import app.imageview.ImageViewResponseListener;
import app.imageview.ImageViewToastErrorListener;
import app.imageview.MediaScanListener;
import app.quotes.FavoriteEntry;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Shows one image quote named by the intent extras (id, name, cname, type, bgcolor, image, text,
 * author) and offers download, share and favourite, reporting each to the count API.
 */
public class ImageViewActivity extends AppCompatActivity {
    /**
     * The base path to which ViewApi.php and CountApi.php calls are appended.
     */
    public static final String API = "https://quotes-api.example/app/quotesinhindi/admin/";
    public int id;
    public String name, cname, type, bgcolor, image, text, author;
    /**
     * Built anew in each onCreate; this screen does not use the static databases held by the other
     * screens.
     */
    public FavoriteDatabase favoriteDatabase;
    /** One queue for the screen's counter requests, made in onCreate. */
    public RequestQueue requestQueue;
    /**
     * Its icon shows whether this id is stored as a favourite: black when it is, white when it is
     * not.
     */
    public ImageView favButton;

    /** Kept in a field: Picasso holds its target only weakly. */
    public Target shareTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // The chooser receives the store link as text and the saved PNG as a content stream.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.strAppLink) + " : \n"
                    + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
            intent.setType("image/*");
            // The millisecond timestamp gives each share its own file in the app's external
            // pictures folder.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 90 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ImageViewActivity.this,
                        "com.bralarex.motivationalquotesinhindi.provider", file));
            } catch (IOException e) {
                e.printStackTrace();
            }
            startActivity(Intent.createChooser(intent, getString(R.string.strShareImage)));
        }

        // If the image fails to load, nothing happens and no chooser is shown.
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        Bundle extras = getIntent().getExtras();
        // The intent is expected to carry extras; getInt returns 0 when "id" is absent.
        id = extras.getInt("id");
        name = extras.getString("name");
        cname = extras.getString("cname");
        type = extras.getString("type");
        bgcolor = extras.getString("bgcolor");
        image = extras.getString("image");
        text = extras.getString("text");
        author = extras.getString("author");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // allowMainThreadQueries lets the DAO calls below run on the UI thread.
        favoriteDatabase = Room.databaseBuilder(getApplicationContext(), FavoriteDatabase.class, "myfavdb")
                .allowMainThreadQueries().build();

        // DiskCacheStrategy.ALL caches both the original and the resized image; the placeholder
        // shows until the image loads.
        Glide.with(this).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.image_2)
                .into((ImageView) findViewById(R.id.image));
        requestQueue = Volley.newRequestQueue(this);
        // The view counter is sent on every opening of this screen.
        requestQueue.add(new ImageViewRequest(this, Request.Method.POST, API + "ViewApi.php?apicall=quotesimageview",
                new ImageViewResponseListener(this), new ImageViewErrorListener(this), id));

        favButton = findViewById(R.id.favbtn);
        // A count of exactly 1 means this id is already a favourite.
        favButton.setImageResource(favoriteDatabase.favoriteDao().countById(id) == 1
                ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_white_24dp);
        favButton.setOnClickListener(v -> toggleFavorite());

        findViewById(R.id.favdownload).setOnClickListener(v -> {
            requestQueue.add(new ImageDownloadCountRequest(this, Request.Method.POST, API + "CountApi.php?apicall=download",
                    new ImageDownloadCountListener(this), new ImageDownloadCountErrorListener(this), id));
            // The download counter is sent before the download starts, whatever the download's
            // outcome.
            new DownloadImageTask().execute(image);
        });
        findViewById(R.id.favshare).setOnClickListener(v -> {
            requestQueue.add(new ImageShareCountRequest(this, Request.Method.POST, API + "CountApi.php?apicall=share",
                    new ImageShareCountListener(this), new ImageShareCountErrorListener(this), id));
            // Picasso loads the image asynchronously and calls shareTarget when it is ready.
            Picasso.get().load(image).into(shareTarget);
        });
    }

    /** Saves the quote as a favourite (likeplus) or, when it is one, removes it (likeminus). */
    public void toggleFavorite() {
        // Every field is filled in, because the same entry object serves for both insert and
        // delete.
        FavoriteEntry entry = new FavoriteEntry();
        entry.id = id;
        entry.image = image;
        entry.prname = name;
        entry.cname = cname;
        entry.type = type;
        entry.bgcolor = bgcolor;
        entry.text = text;
        entry.author = author;
        String call;
        // Any count other than 1 counts as not yet a favourite, so the entry is inserted. The
        // toast is shown only when a favourite is added.
        if (favoriteDatabase.favoriteDao().countById(id) != 1) {
            favButton.setImageResource(R.drawable.ic_favorite_black_24dp);
            favoriteDatabase.favoriteDao().insert(entry);
            Toast.makeText(this, R.string.strFavorite, Toast.LENGTH_SHORT).show();
            call = "likeplus";
        } else {
            favButton.setImageResource(R.drawable.ic_favorite_white_24dp);
            favoriteDatabase.favoriteDao().delete(entry);
            call = "likeminus";
        }
        // The counter endpoint is chosen by direction: likeplus after an insert, likeminus after a
        // delete.
        requestQueue.add(new ImageLikeCountRequest(this, Request.Method.POST, API + "CountApi.php?apicall=" + call,
                new ImageLikeCountListener(this), new ImageViewToastErrorListener(this), id));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves the same as Back.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Downloads urls[0] into "Quotes Guru" on external storage as a timestamped PNG and registers
     * it with the media scanner.
     */
    public class DownloadImageTask extends AsyncTask<String, Object, Void> {
        /**
         * Stays false unless compress reports success; onPostExecute reads it to choose the toast.
         */
        public boolean saved;

        @Override
        protected Void doInBackground(String... urls) {
            URL url = null;
            try {
                url = new URL(urls[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // For a malformed URL the task ends here with saved still false, so the "try
                // again" toast shows.
                return null;
            }
            Bitmap bmp = null;
            // The connection is wrapped by Firebase Performance Monitoring before its stream is
            // read.
            try (InputStream in = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream()) {
                // decodeStream returns null for data it cannot decode, and bmp also stays null
                // after an IOException.
                bmp = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream os = null;
            // The folder is created at the root of external storage.
            File dir = new File(Environment.getExternalStorageDirectory() + "/Quotes Guru");
            // mkdir simply returns false when the folder already exists, and that result is
            // ignored.
            dir.mkdir();
            // The current time in milliseconds names the file, so each download creates a new one.
            File file = new File(dir, String.valueOf(System.currentTimeMillis()) + ".png");
            try {
                // If opening fails, os stays null and the compress call below throws.
                os = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try (FileOutputStream stream = os) {
                // A null bitmap or stream throws here and a failed write returns false; os is
                // closed either way, and a file that was not saved is removed.
                saved = bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                // Flushing and closing before the scan lets the media scanner read a complete
                // file. The second close, made by try-with-resources, has no further effect.
                os.flush();
                os.close();
                // The scan registers the new file so that gallery apps can list it.
                MediaScannerConnection.scanFile(ImageViewActivity.this, new String[]{file.getAbsolutePath()}, null,
                        new MediaScanListener(this));
            } catch (Exception e) {
            }
            // This removes the empty or partial file left behind by any failed step.
            if (!saved) file.delete();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground and reports success or failure with a
            // toast.
            Toast.makeText(ImageViewActivity.this, saved ? R.string.strDownload : R.string.strTryAgain, Toast.LENGTH_SHORT).show();
        }
    }
}
