/*
 * Shows the activity_youtube layout and nothing else; no data, listeners or ads are set up here.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bralarex.motivationalquotesinhindi.R;

public class YoutubeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
    }
}
