/*
 * Lists the files found in the "Quotes Guru" folder on external storage as a two-column image
 * grid, rebuilding the list on every resume. If read access to storage is not granted, onCreate
 * shows a yes/no dialog whose listeners receive the activity. Listing still runs either way. A
 * tapped cell hands its position back through PositionCallback. That opens FullImageActivity with
 * the whole file list plus the position, because imageFiles and the adapter's path list are filled
 * in the same order.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageview.StoragePermissionDialogListener;
import app.imageview.YourDownloadDismissListener;
import app.quotes.list.ImageAdapter;
import app.quotes.list.PositionCallback;

import com.bralarex.motivationalquotesinhindi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * My downloads: the images the app has saved in "Quotes Guru", newest first; a tap opens them in
 * FullImageActivity. Asks for storage access when it lacks it.
 */
public class YourDownloadActivity extends AppCompatActivity implements PositionCallback {
    public int requestCode = 102;
    /**
     * Kept index-aligned with the path list given to the adapter, so an adapter position picks the
     * same file here; it is sent to the viewer as a Serializable extra.
     */
    public ArrayList<File> imageFiles = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_download);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recyclerView);
        // Two columns, so the files fill the grid two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Only asks when the permission is missing; a yes or a no is handled by the listener
        // classes, not here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.storage_permission)
                    .setPositiveButton(R.string.yes, new StoragePermissionDialogListener(this))
                    .setNegativeButton(R.string.no, new YourDownloadDismissListener(this))
                    .show();
        }
    }

    /** Lists the saved images again each time the screen shows, so deletions made in the pager show. */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first because onResume runs on every return, and appending again would duplicate
        // entries.
        imageFiles.clear();
        List<String> paths = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read, so that case
        // leaves an empty grid.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Quotes Guru").listFiles();
        if (files != null) {
            // Reverse natural order of File compares path names, so names that sort later come
            // first, e.g. b.png before a.png.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                imageFiles.add(file);
                paths.add(file.getAbsolutePath());
            }
        }
        // A new adapter per resume, so files removed or added elsewhere show up after coming back.
        recyclerView.setAdapter(new ImageAdapter(paths, this));
    }

    @Override
    public void onPositionSelected(int position) {
        Intent intent = new Intent(this, FullImageActivity.class);
        // The full list and the tapped index let the viewer start on that file and page through
        // the others.
        intent.putExtra("files", imageFiles);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, so the previous screen is resumed rather than a new one started.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
