/*
 * Shows a form screen whose toolbar has an up arrow and a title colored through an HTML font tag.
 * Tapping submit reads the three inputs into the public String fields, then opens a progress
 * dialog the user cannot dismiss. It then queues a Volley POST whose request is built with the
 * activity itself. The response and error listeners both receive that dialog, so the form's
 * outcome is handled entirely in them.
 */
package com.bralarex.motivationalquotesinhindi.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.DimenUtils;
import app.imageview.SuggestUsErrorListener;
import app.imageview.SuggestUsRequest;
import app.imageview.SuggestUsResponseListener;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bralarex.motivationalquotesinhindi.R;

/**
 * Sends the user's suggestion (name, email, message) to the backend.
 */
public class SuggestUsActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ActionBar actionBar;
    public EditText nameInput, emailInput, messageInput;
    /**
     * Filled only in sendSuggestion, from the inputs at tap time; a blank field gives an empty
     * string, not null.
     */
    public String userName, userEmail, userMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_us);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // Both flags are needed for the home button to show; the next line swaps its icon for the
        // app's own drawable.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // The title is passed as Spanned HTML, so the color comes from the font tag rather than
        // from a theme attribute.
        actionBar.setTitle(Html.fromHtml("<font color='#FF5722'>" + getString(R.string.strSuggestUs) + "</font>"));

        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);
        nameInput = findViewById(R.id.userName);
        emailInput = findViewById(R.id.userEmail);
        messageInput = findViewById(R.id.userMessage);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSuggestion();
            }
        });
    }

    /** Posts the form; the reply listener closes the dialog and tells the user how it went. */
    public void sendSuggestion() {
        // Reading the fields here, not in onCreate, picks up whatever was typed right up to the
        // tap.
        userName = nameInput.getText().toString();
        userEmail = emailInput.getText().toString();
        userMessage = messageInput.getText().toString();
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.strSending));
        // Non-cancelable, so neither back nor an outside touch closes it; it stays up until code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        SuggestUsRequest request = new SuggestUsRequest(this, Request.Method.POST,
                "https://backend.example/app/quotesinhindi/admin/suggest_us.php",
                new SuggestUsResponseListener(this, dialog), new SuggestUsErrorListener(this, dialog));
        // Volley.newRequestQueue builds and starts a new queue on each call, so every submit gets
        // its own queue and threads.
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is routed through the back dispatcher, so it behaves exactly like
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
