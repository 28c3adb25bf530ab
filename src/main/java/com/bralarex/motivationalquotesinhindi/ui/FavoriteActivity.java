/*
 * Shows every stored favourite in a list. It opens the Room database "myfavdb" once and keeps it
 * in a static field. The favourites are read synchronously on the main thread, which
 * allowMainThreadQueries permits, and handed to QuotesAdapter. Permission results are forwarded to
 * that adapter.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.ads.DimenUtils;
import app.quotes.FavoriteEntry;
import app.quotes.QuotesAdapter;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;

import java.util.List;

/**
 * Lists every favourite stored in "myfavdb" (text quotes, images and stories) and hands storage
 * permission results to its adapter.
 */
public class FavoriteActivity extends AppCompatActivity {

    /**
     * Static, so once it is built, every later instance of this screen in the process reuses the
     * same database.
     */
    public static FavoriteDatabase database;
    public QuotesAdapter adapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + getString(R.string.favorites) + "</font>"));

        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);

        // Uses the application context, so the static database does not hold a reference to this
        // activity.
        if (database == null) database = Room.databaseBuilder(getApplicationContext(), FavoriteDatabase.class, "myfavdb").allowMainThreadQueries().build();

        recyclerView = findViewById(R.id.rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The favourites are read once, in onCreate; changes made afterwards appear only when the
        // screen is created again.
        List<FavoriteEntry> favorites = database.favoriteDao().getFavoriteData();
        adapter = new QuotesAdapter(favorites, FavoriteActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results unchanged to the adapter.
        adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
