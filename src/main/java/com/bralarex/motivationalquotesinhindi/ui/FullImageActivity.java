/*
 * Shows the image files passed in the intent in a ViewPager, starting at the chosen page. The
 * page-change, delete, share and WhatsApp listeners all receive this activity, and through it
 * share imageFiles, position and pagerAdapter.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.imageview.DeleteImageClickListener;
import app.imageview.FullImagePageChangeListener;
import app.imageview.ShareImageClickListener;
import app.imageview.WhatsAppShareClickListener;
import app.quotes.list.FullscreenPagerAdapter;

import com.bralarex.motivationalquotesinhindi.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages full screen through the saved images (extras "files" and "position"), with delete, share
 * and WhatsApp share of the image shown; a tap on the image closes it.
 */
public class FullImageActivity extends AppCompatActivity {
    /**
     * The list handed to the pager adapter.
     */
    public ArrayList<File> imageFiles;
    /**
     * Starts at the "position" extra, or 0 when that extra is absent.
     */
    public int position;
    public FullscreenPagerAdapter pagerAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // The cast is unchecked, so the "files" extra must hold an ArrayList of File.
        imageFiles = (ArrayList<File>) getIntent().getSerializableExtra("files");
        position = getIntent().getIntExtra("position", 0);

        ViewPager viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new FullscreenPagerAdapter(this, imageFiles, this);
        viewPager.setAdapter(pagerAdapter);
        // Passing false jumps straight to the starting page with no scroll animation.
        viewPager.setCurrentItem(position, false);
        viewPager.addOnPageChangeListener(new FullImagePageChangeListener(this));

        findViewById(R.id.btn_delete).setOnClickListener(new DeleteImageClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareImageClickListener(this));
        findViewById(R.id.btn_whatsapp).setOnClickListener(new WhatsAppShareClickListener(this));
    }
}
