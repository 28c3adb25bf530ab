/*
 * Shows the saved notifications in a list. onCreate styles the toolbar and status bar, opens the
 * "mynotidb" Room database that FCMMessageReceiverService writes to, and loads the rows from
 * getAll once into a vertical RecyclerView adapter. Each time the screen becomes visible it stores
 * "noti" as "false" through PreferenceStore. The toolbar's up arrow returns to the declared parent
 * activity.
 */
package com.bralarex.motivationalquotesinhindi.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.preferences.PreferenceStore;
import app.notification.quotes.NotificationAdapter;
import app.notification.quotes.NotificationQuotes;
import app.notification.quotes.NotificationQuotesDao;
import app.ads.DimenUtils;

import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.notification.db.NotificationDatabase;

import java.util.List;

public class NotificationActivity extends AppCompatActivity {

    public ActionBar actionBar;
    public static NotificationDatabase notificationDatabase;
    public NotificationAdapter adapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public PreferenceStore preferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The up arrow's clicks arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        //set action bar title
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>Notification</font>"));

        //change status bar color
        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);

        preferences = new PreferenceStore(this.getApplicationContext());

        // This uses the same database name as FCMMessageReceiverService, so it shows the rows that
        // service inserted. It is built on the first opening and kept for the later ones.
        if (notificationDatabase == null) {
            RoomDatabase.Builder<NotificationDatabase> databaseBuilder = Room.databaseBuilder(getApplicationContext(), NotificationDatabase.class,"mynotidb");
            // allow queries on the main thread
            databaseBuilder.allowMainThreadQueries();
            notificationDatabase = databaseBuilder.build();
        }

        recyclerView = findViewById(R.id.rec);
        // Tells RecyclerView that changes to the adapter's contents do not change the view's own
        // size, so it can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(mLayoutManager);

        //select all data from database

        NotificationQuotesDao notificationDao = notificationDatabase.getNotificationDao();
        // The rows are read once, on the main thread, which the builder allows. Messages that
        // arrive while this screen is open do not appear until the activity is created again.
        List<NotificationQuotes> notifications = notificationDao.getAll();

        adapter = new NotificationAdapter(notifications,NotificationActivity.this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, not only the first, so each return to this screen writes "false"
        // again; commit stores it synchronously.
        preferences.editor.putString("noti","false");
        preferences.editor.commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item is handled here; every other item goes to the default handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                backActionActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void backActionActivity() {

        // getParentActivityIntent returns null when no parent is declared for this activity, and
        // the next line needs a non-null Intent.
        Intent intent = NavUtils.getParentActivityIntent(this);
        // REORDER_TO_FRONT moves an already running parent instance to the top of the task instead
        // of creating another one; finish then removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

}
