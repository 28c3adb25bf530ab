/*
 * Displays one story passed in through intent extras and lets the user bookmark it in a local Room
 * table, share its image, or open its category's list. onCreate reads the extras, loads a banner
 * and an interstitial, builds the shared favorites database once, and fills the text views and
 * image. The bookmark icon follows the stored row count for storyId, and toggling it inserts or
 * deletes the favorite and posts a like-plus or like-minus counter request. Sharing posts a share
 * counter, then loads the image through Picasso either at once or after the interstitial closes.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.quotes.FavoriteDao;
import app.quotes.FavoriteEntry;
import app.quotes.callbacks.StoryViewErrorToastListener;
import app.quotes.callbacks.StoryViewIdRequest;
import app.quotes.callbacks.StoryViewLikeRequest;
import app.quotes.callbacks.StoryViewFailureToastListener;
import app.quotes.callbacks.StoryViewFetchErrorListener;
import app.quotes.callbacks.StoryViewIgnoreListener;
import app.quotes.callbacks.StoryViewItemRequest;
import app.quotes.callbacks.StoryViewNoOpListener;
import app.quotes.callbacks.StoryViewQuietListener;
import app.quotes.callbacks.StoryViewShareErrorListener;
import app.quotes.callbacks.StoryViewShareImageTarget;
import app.quotes.callbacks.StoryViewSilentListener;
import app.quotes.callbacks.StoryViewStringRequest;
import app.ads.DimenUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.google.android.gms.ads.AdView;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;

public class StoryViewActivity extends AppCompatActivity {
    public AdRequest adRequest;
    public AdView adView;
    public String appLink = "https://short.example/quotes";
    public String categoryId;
    public String categoryName;
    public String date;
    public static FavoriteDatabase favoriteDatabase;
    /** One queue for the screen's counter requests, made in onCreate. */
    public RequestQueue requestQueue;
    public ImageView imageView;
    public InterstitialAd interstitialAd;
    public TextView categoryView;
    public TextView bodyView;
    public String imageUrl;
    public Target shareTarget;
    public int storyId;
    public String text;
    public String title;
    public TextView titleView;
    public TextView dateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_view);
        requestQueue = Volley.newRequestQueue(this);
        // The keys are those StoryMainActivity.onItemClick writes. getExtras() is used unchecked,
        // so the intent must carry extras, and "id" becomes 0 if absent.
        storyId = getIntent().getExtras().getInt("id");
        categoryId = getIntent().getExtras().getString("catid");
        categoryName = getIntent().getExtras().getString("catname");
        title = getIntent().getExtras().getString("title");
        date = getIntent().getExtras().getString("date");
        imageUrl = getIntent().getExtras().getString("image");
        text = getIntent().getExtras().getString("text");

        AdRequest request = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(request);

        // The database is built on the first onCreate and kept in a static field that every later
        // instance shares.
        if (favoriteDatabase == null) {
            RoomDatabase.Builder<FavoriteDatabase> databuilder = Room.databaseBuilder(getApplicationContext(), FavoriteDatabase.class, "myfavdb");
            // Needed because countById, insert and delete run on the UI thread in the menu
            // methods; Room otherwise throws IllegalStateException for main-thread queries.
            databuilder.allowMainThreadQueries();
            favoriteDatabase = databuilder.build();
        }

        // When an ad was shown through show() in action_share, sharing relies on this callback's onAdClosed().
        // The other branch shares directly.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shareStoryImage(StoryViewActivity.this);
            }
        });

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        // The toolbar shows no title text, since the story title appears in titleView.
        getSupportActionBar().setTitle((CharSequence) null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);

        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        titleView = findViewById(R.id.sTitle);
        categoryView = findViewById(R.id.sCategory);
        dateView = findViewById(R.id.sDate);
        bodyView = findViewById(R.id.sText);
        bodyView.setClickable(true);
        // LinkMovementMethod makes links in the HTML body respond to taps.
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        imageView = findViewById(R.id.sImage);

        titleView.setText(title);
        categoryView.setText(categoryName);
        dateView.setText("Published on " + date);
        // The flag-taking fromHtml overload exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bodyView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            bodyView.setText(Html.fromHtml(text));
        }
        // The underline marks the category as tappable. Tapping it reopens the list screen for
        // that category.
        categoryView.setPaintFlags(categoryView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryViewStringRequest storyViewStringRequest = new StoryViewStringRequest(StoryViewActivity.this, Request.Method.POST,"https://api.example/app/quotesinhindi/admin/ViewApi.php?apicall=morecatview", new StoryViewIgnoreListener(StoryViewActivity.this), new StoryViewFetchErrorListener(StoryViewActivity.this), categoryId);
                requestQueue.add(storyViewStringRequest);
                Intent intent = new Intent(StoryViewActivity.this, StoryMainActivity.class);
                // StoryMainActivity reads "id" with getInt, hence the conversion. Integer.parseInt
                // throws NumberFormatException when categoryId is not a plain integer.
                intent.putExtra("id", Integer.parseInt(categoryId));
                intent.putExtra("titlename", categoryName);
                startActivity(intent);
            }
        });
        // Glide shows the placeholder until the image arrives, and DiskCacheStrategy.ALL keeps
        // both the source and the resized image on disk.
        Glide.with(getApplicationContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_2).into(imageView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_article_share_save, menu);
        MenuItem storyItem = menu.findItem(R.id.action_save);
        // favoriteDatabase is already built here because onCreate runs before the options menu is
        // created.
        FavoriteDao favoriteDao = favoriteDatabase.favoriteDao();
        int countById = favoriteDao.countById(storyId);

        // Only a count of exactly 1 shows the filled bookmark. Counts of 0 or above 1 show the
        // empty one.
        if(countById == 1){
            storyItem.setIcon(getResources().getDrawable(R.drawable.ic_baseline_bookmark_24));
        }else{
            storyItem.setIcon(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border_24));

        }
        // Every menu icon gets the same tint. mutate() keeps the color filter from changing the
        // shared drawable used elsewhere.
        int color = getResources().getColor(R.color.deep_orange_500);
        int index = 0;
        while (index < menu.size()) {
            Drawable drawable = menu.getItem(index).getIcon();

            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            index++;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes back through the dispatcher to the previous screen instead of starting a
                // parent activity.
                getOnBackPressedDispatcher().onBackPressed();
                return true;

            case R.id.action_save:
                // The entry is filled from the displayed story before the count check, so delete
                // and insert receive the same object.
                FavoriteEntry favorite = new FavoriteEntry();
                favorite.id = storyId;
                favorite.image = imageUrl;
                favorite.prname = title;
                favorite.cname = categoryName;
                favorite.type = "story";
                favorite.bgcolor = date;
                favorite.text = text;
                favorite.author = categoryId;

                int countById = favoriteDatabase.favoriteDao().countById(storyId);
                // The same count rule as onCreateOptionsMenu decides the toggle: a count of 1
                // removes, and any other count, including values above 1, inserts.
                if (countById == 1) {
                    item.setIcon(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border_24));
                    favoriteDatabase.favoriteDao().delete(favorite);
                    StoryViewItemRequest storyLikeRequest = new StoryViewItemRequest(this, Request.Method.POST,"https://api.example/app/quotesinhindi/admin/ViewApi.php?apicall=storylikeminus", new StoryViewSilentListener(this), new StoryViewErrorToastListener(this),storyId);
                    requestQueue.add(storyLikeRequest);

                } else {
                    item.setIcon(getResources().getDrawable(R.drawable.ic_baseline_bookmark_24));
                    favoriteDatabase.favoriteDao().insert(favorite);
                    StoryViewLikeRequest storyLikeRequest = new StoryViewLikeRequest(this, Request.Method.POST,"https://api.example/app/quotesinhindi/admin/ViewApi.php?apicall=storylikeplus", new StoryViewQuietListener(this), new StoryViewFailureToastListener(this), storyId);
                    requestQueue.add(storyLikeRequest);
                    // The confirmation toast appears only when a favorite is added.
                    Toast.makeText(this, R.string.strFavorite, Toast.LENGTH_SHORT).show();
                }

                return true;

            case R.id.action_share:
                StoryViewIdRequest storyShareRequest = new StoryViewIdRequest(this, Request.Method.POST,"https://api.example/app/quotesinhindi/admin/ViewApi.php?apicall=storyshare", new StoryViewNoOpListener(this), new StoryViewShareErrorListener(this),storyId);
                requestQueue.add(storyShareRequest);
                // The share request is sent first whether or not an ad shows. When isLoaded() is true,
                // show() runs and sharing is left to the listener set in onCreate. Otherwise a new
                // request is passed and the image is shared at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    AdRequest request = new AdRequest.Builder().build();
                    interstitialAd.loadAd(request);
                    shareStoryImage(this);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void shareStoryImage(StoryViewActivity activity) {

        // Picasso keeps only a weak reference to a Target, so storing it in shareTarget keeps it
        // from being collected before the image loads.
        Picasso.get().load(activity.imageUrl).into(activity.shareTarget = new StoryViewShareImageTarget(activity));
    }
}
