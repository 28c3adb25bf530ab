package com.bralarex.motivationalquotesinhindi.more;

import android.os.Bundle;

import b.b.k.k;

import com.bralarex.motivationalquotesinhindi.R;

/**
 * Only inflates activity_youtube. No other setup runs here.
 */
public class YoutubeActivity extends k {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
    }
}
