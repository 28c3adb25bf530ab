/*
 * Hosts the quote editor: an editable quote over a canvas layout whose text, background and
 * picture are styled through option panels, then drawn to a bitmap to save to the gallery or
 * share. onCreate binds the views into public fields and wires the option tiles; most tiles show a
 * card panel whose Done button hides it again, while the color and image tiles open dialogs or
 * other activities. Text size, color, padding, shadow toggle and gradient colors live in public
 * fields that panel listeners and the separate gradient and callback classes read and write.
 * Picked images return through onActivityResult, detouring through a storage-permission request
 * when needed, before the crop screen returns the final picture.
 */
package com.bralarex.motivationalquotesinhindi.more;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.DimenUtils;
import app.quotes.callbacks.QuotesMakerAdListener;
import app.quotes.callbacks.QuotesMakerBackgroundChangeListener;
import app.quotes.callbacks.QuotesMakerBackgroundPickListener;
import app.quotes.callbacks.QuotesMakerColorChangeListener;
import app.quotes.callbacks.QuotesMakerColorPickListener;
import app.quotes.callbacks.QuotesMakerDismissListener;
import app.quotes.callbacks.QuotesMakerNoOpListener;

import com.google.android.gms.ads.AdView;
import com.bralarex.motivationalquotesinhindi.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class QuotesMakerActivity extends AppCompatActivity {

    //Integers
    public int shadowClickCount = 0;
    //Text Size Seek Bar
    public int textSize = 20;
    //Text color picker
    public int textColor = Color.WHITE;
    //Text Padding seek bar
    public int leftPadding = 100;
    /**
     * Padding in pixels for each side of the quote text, as passed to setPadding. The padding seek
     * bars show half the value, so the default 100 appears as progress 50.
     */
    public int rightPadding = 100;
    public int topPadding = 100;
    public int bottomPadding = 100;
    //Gradient Color Button
    public int gradientFirstColor;
    /**
     * Both gradient ends start at 0, which as an ARGB color is fully transparent, until a gradient
     * picker stores a pick.
     */
    public int gradientSecondColor;

    //Uri
    public Uri selectedImageUri;

    //ToolBar
    public Toolbar toolbar;
    /**
     * Action bar taken from the toolbar in onCreate; it only exists after setSupportActionBar has
     * run.
     */
    public ActionBar supportActionBar;

    //ImageView
    public ImageView imageView;

    //EditTexts
    public EditText editText;

    //RelativeLayout Click listeners
    public RelativeLayout textSizeClickLayout;
    /**
     * Option tiles bound in onCreate, where each gets the click listener that opens its panel,
     * dialog or action.
     */
    public RelativeLayout textColorClickLayout;
    public RelativeLayout textFontClickLayout;
    public RelativeLayout textAlignClickLayout;
    public RelativeLayout textPaddingClickLayout;
    public RelativeLayout textStyleClickLayout;
    public RelativeLayout textShadowClickLayout;
    public RelativeLayout gradientClickLayout;
    public RelativeLayout bgColorClickLayout;
    public RelativeLayout imageClickLayout;
    public RelativeLayout imageOpacityClickLayout;
    public RelativeLayout saveClickLayout;
    public RelativeLayout shareClickLayout;
    public CardView aboutClickLayout;

    //RelativeLayouts
    public RelativeLayout canvasLayout;

    //Card Views
    public CardView textSizeCardView;
    /**
     * Option panels: each is shown with VISIBLE by its tile and hidden with INVISIBLE by its Done
     * button, so it keeps its layout space while hidden.
     */
    public CardView textFontStyleCardView;
    public CardView textPaddingCardView;
    public CardView gradientCardView;
    public CardView imageOpacityCardView;


    /**
     * Opens the text color dialog seeded with the current textColor. The change, ok and cancel
     * callbacks each receive the activity so they can act on its fields and views. Each call
     * builds a fresh dialog.
     */
    public static void showTextColorPicker(final QuotesMakerActivity quotesMakerActivity, boolean showAlphaSlider) {
        ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(quotesMakerActivity);
        colorPickerBuilder.setTitle("Choose color");
        colorPickerBuilder.initialColor(quotesMakerActivity.textColor);
        colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerBuilder.density(12);
        colorPickerBuilder.setOnColorChangedListener(new QuotesMakerColorChangeListener(quotesMakerActivity));
        colorPickerBuilder.setPositiveButton("ok", new QuotesMakerColorPickListener(quotesMakerActivity));
        colorPickerBuilder.setNegativeButton("cancel", new QuotesMakerDismissListener(quotesMakerActivity));
        colorPickerBuilder.build().show();
    }

    /**
     * Same dialog setup as showTextColorPicker, also seeded with textColor, but with the
     * background callbacks wired to change, ok and cancel.
     */
    public static void showBackgroundColorPicker(final QuotesMakerActivity quotesMakerActivity, boolean showAlphaSlider) {
        ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(quotesMakerActivity);
        colorPickerBuilder.setTitle("Choose color");
        colorPickerBuilder.initialColor(quotesMakerActivity.textColor);
        colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPickerBuilder.density(12);
        colorPickerBuilder.setOnColorChangedListener(new QuotesMakerBackgroundChangeListener(quotesMakerActivity));
        colorPickerBuilder.setPositiveButton("ok", new QuotesMakerBackgroundPickListener(quotesMakerActivity));
        colorPickerBuilder.setNegativeButton("cancel", new QuotesMakerNoOpListener(quotesMakerActivity));
        colorPickerBuilder.build().show();
    }

    /**
     * Creates a standard-size banner AdView, adds it to the ad container layout and starts a load.
     * Every call adds another AdView to that container.
     */
    public static void loadBannerAd(QuotesMakerActivity quotesMakerActivity) {
        AdView mAdView = new AdView(quotesMakerActivity);
        mAdView.setAdUnitId(quotesMakerActivity.getString(R.string.banner_home_footer));
        mAdView.setAdSize(AdSize.BANNER);
        LinearLayout adContainer = quotesMakerActivity.findViewById(R.id.adView);
        adContainer.addView(mAdView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mAdView.loadAd(adRequestBuilder.build());
    }

    /**
     * Handles two steps of the image flow: the chooser result from startPickImageActivity, which
     * leads to the crop screen, and the crop screen's own result, which shows the cropped picture.
     * The two request codes differ, so a call takes at most one of the two branches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // image picked
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Turns the chooser's result intent into the Uri of the picked image.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // reading the picked image needs the storage permission first; once granted,
                // onRequestPermissionsResult opens the crop screen
                selectedImageUri = imageUri;
                // Request code 0 is the value onRequestPermissionsResult matches on.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);

            } else {
                // permission not needed, open the crop screen
                CropImageOptions options = new CropImageOptions();
                // The crop screen shows guidelines and allows multi-touch.
                options.guidelines = CropImageView.Guidelines.ON;
                options.multiTouchEnabled = true;
                options.validate();
                options.validate();
                // The crop screen is launched by hand: the source Uri and options travel in a
                // bundle under CROP_IMAGE_EXTRA_BUNDLE.
                Intent cropIntent = new Intent();
                // The crop activity is targeted by class, so it has to be declared in the manifest
                // to start.
                cropIntent.setClass(this, CropImageActivity.class);
                Bundle cropBundle = new Bundle();
                cropBundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, imageUri);
                cropBundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
                cropIntent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, cropBundle);
                // The crop result comes back to this method under CROP_IMAGE_ACTIVITY_REQUEST_CODE
                // and is handled by the branch below.
                startActivityForResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        }

        // image cropped
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result travels as a parcelable extra; with no data intent the result stays
            // null.
            CropImage.ActivityResult result = data != null
                    ? (CropImage.ActivityResult) data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT) : null;
            if (resultCode == Activity.RESULT_OK) {
                // The view is made visible before the Uri is set, so the picture appears even
                // after the gradient Done button has hidden the view.
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageURI(result.getUri());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // storage granted for the picked image: it goes on to the crop screen as if just picked
        if (requestCode == 0 && selectedImageUri != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Replays the pick by calling onActivityResult with a new intent carrying the saved
            // Uri, so the permission check there runs again before the crop screen opens.
            onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, RESULT_OK, new Intent().setData(selectedImageUri));
        }
    }

    @Override
    public void onBackPressed() {

        // Back never closes the screen directly: it asks for confirmation, and only Yes calls
        // finish; super.onBackPressed is not called.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage("Are you sure you want to close Quotes Maker");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        // A null listener on No just lets the dialog dismiss itself, leaving the editor open.
        alertDialogBuilder.setNegativeButton("No", null);
        alertDialogBuilder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they would all return
        // null.
        setContentView(R.layout.activity_quotes_maker);

        //ToolBar work
        toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar here, so getSupportActionBar on the next line returns
        // it.
        setSupportActionBar(toolbar);
        supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back_orange);
        // Html.fromHtml turns the font tag into colored title text.
        supportActionBar.setTitle(Html.fromHtml("<font color='#FF5722'>Quotes Maker</font>"));
        DimenUtils.setStatusBarColor(this, R.color.grey_5);
        DimenUtils.setLightStatusBar(this);

        //Card View work
        textSizeCardView = findViewById(R.id.textSizeCardView);
        textFontStyleCardView = findViewById(R.id.textFontStyleCardView);
        textPaddingCardView = findViewById(R.id.textPaddingCardView);
        gradientCardView = findViewById(R.id.gradientCardView);
        imageOpacityCardView = findViewById(R.id.imageOpacityCardView);

        //Relative View Layout Work
        canvasLayout = findViewById(R.id.idForSaving);

        //Image View Work
        imageView = findViewById(R.id.imageView);

        //Edit Text Work
        editText = findViewById(R.id.editText);

        //Click Layouts work
        textSizeClickLayout = findViewById(R.id.textSizeClickCardView);
        textColorClickLayout = findViewById(R.id.textColorClickCardView);
        textFontClickLayout = findViewById(R.id.textFontClickCardView);
        textAlignClickLayout = findViewById(R.id.textAlignClickCardView);
        textPaddingClickLayout = findViewById(R.id.textPaddingClickCardView);
        textStyleClickLayout = findViewById(R.id.textStyleClickCardView);
        textShadowClickLayout = findViewById(R.id.textShadowClickCardView);
        gradientClickLayout = findViewById(R.id.gradientClickCardView);
        bgColorClickLayout = findViewById(R.id.bgColorClickCardView);
        imageClickLayout = findViewById(R.id.imageClickCardView);
        imageOpacityClickLayout = findViewById(R.id.imageOpacityClickCirdView);
        saveClickLayout = findViewById(R.id.saveClickCardView);
        shareClickLayout = findViewById(R.id.shareClickCardView);
        aboutClickLayout = findViewById(R.id.aboutClickCardView);

        // The launching intent is expected to carry extras, since getString is called on them
        // directly; only the "quote" key is read.
        Bundle bundle = getIntent().getExtras();
        String textQuote = bundle.getString("quote");

        // A missing quote leaves the editor empty, so the layout's hint can show.
        if(textQuote!=null)
        editText.setText(textQuote);
        else editText.setText("");

        // Tapping the text shows the cursor and clears the hint. Save and share hide the cursor
        // while they draw the canvas into a bitmap.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setCursorVisible(true);
                editText.setHint("");
            }
        });

        //Text Size Work
        textSizeClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the panel moves the bar to the stored textSize and applies that size,
                // then replaces the bar's listener. For example, a stored 30 gives progress 30 and
                // 30sp text.
                textSizeCardView.setVisibility(View.VISIBLE);

                SeekBar textSizeSeekBar = findViewById(R.id.textSizeSeekbar);
                textSizeSeekBar.setProgress(textSize);
                editText.setTextSize(textSize);
                textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener());
                Button textSizeDoneButton = findViewById(R.id.textSizeDoneButton);
                // Done only hides the card, because the size was already applied while dragging.
                textSizeDoneButton.setOnClickListener(new TextSizeDoneListener());
            }
        });

        //Text Color Picker Work
        textColorClickLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showTextColorPicker(QuotesMakerActivity.this, false);
            }
        });

        //Text Font Style
        textFontClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each open reloads the fonts from assets and rebinds every font button. Each
                // button is drawn in its own font as a preview, and tapping it applies that font
                // to the quote.
                textFontStyleCardView.setVisibility(View.VISIBLE);

                Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
                // From button 3 on, button N uses fonts/(N−1).ttf: button 1 takes 1.ttf, button 2
                // takes montserrat_bold, and button 15 takes 14.ttf.
                Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/1.ttf");
                Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/montserrat_bold.ttf");
                Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/2.ttf");
                Typeface font4 = Typeface.createFromAsset(getAssets(), "fonts/3.ttf");
                Typeface font5 = Typeface.createFromAsset(getAssets(), "fonts/4.ttf");
                Typeface font6 = Typeface.createFromAsset(getAssets(), "fonts/5.ttf");
                Typeface font7 = Typeface.createFromAsset(getAssets(), "fonts/6.ttf");
                Typeface font8 = Typeface.createFromAsset(getAssets(), "fonts/7.ttf");
                Typeface font9 = Typeface.createFromAsset(getAssets(), "fonts/8.ttf");
                Typeface font10 = Typeface.createFromAsset(getAssets(), "fonts/9.ttf");
                Typeface font11 = Typeface.createFromAsset(getAssets(), "fonts/10.ttf");
                Typeface font12 = Typeface.createFromAsset(getAssets(), "fonts/11.ttf");
                Typeface font13 = Typeface.createFromAsset(getAssets(), "fonts/12.ttf");
                Typeface font14 = Typeface.createFromAsset(getAssets(), "fonts/13.ttf");
                Typeface font15 = Typeface.createFromAsset(getAssets(), "fonts/14.ttf");

                final TextView txtViewFont1 = findViewById(R.id.fontButton1);
                final TextView txtViewFont2 = findViewById(R.id.fontButton2);
                final TextView txtViewFont3 = findViewById(R.id.fontButton3);
                final TextView txtViewFont4 = findViewById(R.id.fontButton4);
                final TextView txtViewFont5 = findViewById(R.id.fontButton5);
                final TextView txtViewFont6 = findViewById(R.id.fontButton6);
                final TextView txtViewFont7 = findViewById(R.id.fontButton7);
                final TextView txtViewFont8 = findViewById(R.id.fontButton8);
                final TextView txtViewFont9 = findViewById(R.id.fontButton9);
                final TextView txtViewFont10 = findViewById(R.id.fontButton10);
                final TextView txtViewFont11 = findViewById(R.id.fontButton11);
                final TextView txtViewFont12 = findViewById(R.id.fontButton12);
                final TextView txtViewFont13 = findViewById(R.id.fontButton13);
                final TextView txtViewFont14 = findViewById(R.id.fontButton14);
                final TextView txtViewFont15 = findViewById(R.id.fontButton15);

                Button fontDoneButton = findViewById(R.id.textFontStyleDoneButton);

                txtViewFont1.setTypeface(font1);
                txtViewFont2.setTypeface(font2);
                txtViewFont3.setTypeface(font3);
                txtViewFont4.setTypeface(font4);
                txtViewFont5.setTypeface(font5);
                txtViewFont6.setTypeface(font6);
                txtViewFont7.setTypeface(font7);
                txtViewFont8.setTypeface(font8);
                txtViewFont9.setTypeface(font9);
                txtViewFont10.setTypeface(font10);
                txtViewFont11.setTypeface(font11);
                txtViewFont12.setTypeface(font12);
                txtViewFont13.setTypeface(font13);
                txtViewFont14.setTypeface(font14);
                txtViewFont15.setTypeface(font15);

                // The font locals are effectively final, which lets these anonymous listeners
                // capture them.
                txtViewFont1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font1);
                    }
                });
                txtViewFont2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font2);
                    }
                });
                txtViewFont3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font3);
                    }
                });
                txtViewFont4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font4);
                    }
                });
                txtViewFont5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font5);
                    }
                });
                txtViewFont6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font6);
                    }
                });
                txtViewFont7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font7);
                    }
                });
                txtViewFont8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font8);
                    }
                });
                txtViewFont9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font9);
                    }
                });
                txtViewFont10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font10);
                    }
                });
                txtViewFont11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font11);
                    }
                });
                txtViewFont12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font12);
                    }
                });
                txtViewFont13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font13);
                    }
                });
                txtViewFont14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font14);
                    }
                });
                txtViewFont15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editText.setTypeface(font15);
                    }
                });
                // Done only hides the panel; the chosen font was already applied when its button
                // was tapped.
                fontDoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        textFontStyleCardView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        //Text Alignment Work
        textAlignClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alignment cycles on each tap: the current gravity is read back as a decimal
                // string and the next one is set. Gravity.CENTER is 17 and RIGHT | CENTER_VERTICAL
                // is 21, so the order runs center, left, right, then center again. A gravity
                // matching none of the three strings makes the tap do nothing.
                ImageView textAlignImageView = findViewById(R.id.textAligmentImageView);
                String gravityString = String.valueOf(editText.getGravity());
                String center = "17";
                String left = "8388627";
                String right = "21";

                if (gravityString.equals(center)) {
                    // TextView adds START to a gravity with no horizontal part, so CENTER_VERTICAL
                    // reads back as 8388627 and the next click takes the left branch.
                    editText.setGravity(Gravity.CENTER_VERTICAL);
                    textAlignImageView.setImageResource(R.drawable.ic_menu_text_align);
                } else if (gravityString.equals(left)) {
                    editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    textAlignImageView.setImageResource(R.drawable.ic_menu_text_align);
                } else if (gravityString.equals(right)) {
                    editText.setGravity(Gravity.CENTER);
                    textAlignImageView.setImageResource(R.drawable.ic_menu_text_align);
                }
            }
        });

        //Text Padding Work
        textPaddingClickLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opening the panel sets the four bars to half the stored paddings and reapplies
                // the padding, then attaches one listener per side; for example, leftPadding 100
                // sets progress 50.
                textPaddingCardView.setVisibility(View.VISIBLE);

                SeekBar leftPaddingSeekBar = findViewById(R.id.leftPaddingSeekbar);
                SeekBar rightPaddingSeekBar = findViewById(R.id.rightPaddingSeekbar);
                SeekBar topPaddingSeekBar = findViewById(R.id.topPaddingSeekbar);
                SeekBar bottomPaddingSeekBar = findViewById(R.id.bottomPaddingSeekbar);

                Button donePaddingBtn = findViewById(R.id.textPaddingDoneButton);

                // Stored paddings are always even (the default 100, or progress × 2), so halving
                // them loses nothing.
                leftPaddingSeekBar.setProgress(leftPadding / 2);
                rightPaddingSeekBar.setProgress(rightPadding / 2);
                topPaddingSeekBar.setProgress(topPadding / 2);
                bottomPaddingSeekBar.setProgress(bottomPadding / 2);

                editText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

                // The listener classes are inner classes of this anonymous listener, so they write
                // the activity's padding fields directly.
                leftPaddingSeekBar.setOnSeekBarChangeListener(new LeftPaddingSeekBarListener());
                rightPaddingSeekBar.setOnSeekBarChangeListener(new RightPaddingSeekBarListener());
                topPaddingSeekBar.setOnSeekBarChangeListener(new TopPaddingSeekBarListener());
                bottomPaddingSeekBar.setOnSeekBarChangeListener(new BottomPaddingSeekBarListener());

                donePaddingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        textPaddingCardView.setVisibility(View.INVISIBLE);
                    }
                });
            }

            // Maps bar progress to pixels by doubling: progress 37 sets leftPadding 74. All four
            // paddings are then reapplied, so the other sides keep their values.
            public class LeftPaddingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

                public LeftPaddingSeekBarListener() {
                    super();
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progress = progress * 2;
                    leftPadding = progress;
                    editText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            }

            // Same doubling for the right side: progress 20 gives rightPadding 40.
            public class RightPaddingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

                public RightPaddingSeekBarListener() {
                    super();
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progress = progress * 2;
                    rightPadding = progress;
                    editText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            }

            // Same doubling for the top side: progress 50 gives topPadding 100.
            public class TopPaddingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

                public TopPaddingSeekBarListener() {
                    super();
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progress = progress * 2;
                    topPadding = progress;
                    editText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            }

            // Same doubling for the bottom side: progress 0 removes the bottom padding.
            public class BottomPaddingSeekBarListener implements SeekBar.OnSeekBarChangeListener {

                public BottomPaddingSeekBarListener() {
                    super();
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progress = progress * 2;
                    bottomPadding = progress;
                    editText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            }
        });

        //Text Style (Normal, Bold, Bold Italic)
        textStyleClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves the quote's style one step. The style is first reset to normal,
                // then the code branches on the style the typeface reports: null or normal goes to
                // bold (label B), bold to bold italic (I), and bold italic back to normal (N). The
                // label TextView is styled to match.
                TextView textStyleTextView = findViewById(R.id.textStyleTextView);

                editText.setTypeface(editText.getTypeface(), Typeface.NORMAL);

                if (editText.getTypeface() == null) {
                    textStyleTextView.setTypeface(editText.getTypeface(), Typeface.BOLD);
                    textStyleTextView.setText("B");
                    editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
                } else if (editText.getTypeface().getStyle() == Typeface.NORMAL) {

                    textStyleTextView.setTypeface(null, Typeface.BOLD);
                    textStyleTextView.setText("B");
                    editText.setTypeface(null, Typeface.BOLD);
                } else if (editText.getTypeface().getStyle() == Typeface.BOLD) {

                    textStyleTextView.setTypeface(null, Typeface.BOLD_ITALIC);
                    textStyleTextView.setText("I");
                    editText.setTypeface(null, Typeface.BOLD_ITALIC);
                } else if (editText.getTypeface().getStyle() == Typeface.BOLD_ITALIC) {

                    textStyleTextView.setTypeface(null, Typeface.NORMAL);
                    textStyleTextView.setText("N");
                    editText.setTypeface(null, Typeface.NORMAL);
                }
            }
        });


        //Text Shadow Work
        textShadowClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shadowClickCount++;
                // The first click makes the count 1, which adds the shadow; the second makes 2,
                // which removes it.
                if (shadowClickCount % 2 == 0) {
                    // Radius 0 removes the shadow layer; the odd branch draws a gray shadow of
                    // radius 6.5, offset 1 px left and 4 px up.
                    editText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                } else editText.setShadowLayer(6.5f, -1, -4, Color.GRAY);
            }
        });

        //Gradient Settings
        gradientClickLayout.setOnClickListener(new GradientOptionsListener(this));

        //Background Color picker
        bgColorClickLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBackgroundColorPicker(QuotesMakerActivity.this, false);
            }
        });

        //Image Picker
        imageClickLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts the image chooser; its result comes back to onActivityResult under
                // PICK_IMAGE_CHOOSER_REQUEST_CODE.
                CropImage.startPickImageActivity(QuotesMakerActivity.this);
            }
        });
        //Image Opacity
        imageOpacityClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bar's listener is replaced on every open, and it only changes the picture
                // while the image view is visible.
                imageOpacityCardView.setVisibility(View.VISIBLE);
                SeekBar opacitySeekBar = findViewById(R.id.imageOpacitySeekbar);
                Button doneImageOpacityButton = findViewById(R.id.imageOpacityDoneButton);

                opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (imageView.getVisibility() == View.VISIBLE) {
                            // Three bands apply. Below 5 restores a fully opaque, unshaded
                            // picture; 5 to 95 applies the shade and the alpha; above 95 changes
                            // nothing, so the picture keeps the last value set (for example, 95
                            // leaves the alpha at 0.95).
                            if (progress < 5) {
                                imageView.setAlpha(1f);
                                imageView.setColorFilter(null);
                            } else if (progress <= 95) {
                                // The bar's percent is the alpha: 40 gives 0.4, 5 gives 0.05.
                                float opacity = progress / 100f;
                                // R.color.black resolved and half transparent: a shade that darkens
                                // the picture without blotting it out.
                                imageView.setColorFilter(ColorUtils.setAlphaComponent(
                                        ContextCompat.getColor(QuotesMakerActivity.this, R.color.black), 127));
                                imageView.setAlpha(opacity);
                            }
                        } else {
                            // With no picture shown, each move of the bar shows the reminder
                            // toast.
                            seekBar.setClickable(false);
                            Toast.makeText(QuotesMakerActivity.this, "select image first", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                doneImageOpacityButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Done only hides the card; the opacity was already applied while
                        // dragging.
                        imageOpacityCardView.setVisibility(View.INVISIBLE);
                    }
                });

            }
        });
        //Save Work
        saveClickLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every save tap adds and loads a banner and creates and loads a full-screen ad
                // before any saving happens.
                loadBannerAd(QuotesMakerActivity.this);

                final QuotesMakerActivity activity = QuotesMakerActivity.this;

                InterstitialAd interstitialAd = new InterstitialAd(activity);

                interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_full_screen));

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                interstitialAd.loadAd(adRequestBuilder.build());
                // The ad listener receives both the activity and the ad itself.
                interstitialAd.setAdListener(new QuotesMakerAdListener(activity, interstitialAd));

                // Nothing is written unless READ_EXTERNAL_STORAGE is already granted. This path
                // does not ask for the permission, so without the grant a tap only loads ads.
                if (ContextCompat.checkSelfPermission(QuotesMakerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The cursor is hidden so it is not drawn into the snapshot.
                    editText.setCursorVisible(false);
                    // The canvas layout has to be laid out already, because createBitmap rejects a
                    // zero width or height. The bitmap matches the layout's pixel size, and draw
                    // copies the layout and its children into it.
                    final Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvasLayout.draw(canvas);

                    // From Android 10 on, the image goes through MediaStore into the shared
                    // Pictures collection. Older versions write the file directly and then ask the
                    // media scanner to index it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentResolver resolver = getContentResolver();
                        ContentValues values = new ContentValues();
                        // The name is the current time in milliseconds, and RELATIVE_PATH puts the
                        // image in the top-level Pictures folder.
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // The toast is shown once the write has gone through; a failed write, or an
                        // insert that MediaStore refused (null, so requireNonNull throws), shows a
                        // failure toast instead.
                        try {
                            OutputStream fos;
                            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                            // Written as JPEG at quality 100, a format that keeps no alpha
                            // channel.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            Toast.makeText(QuotesMakerActivity.this, "File Saved", Toast.LENGTH_SHORT).show();
                        } catch (FileNotFoundException | NullPointerException e) {
                            e.printStackTrace();
                            Toast.makeText(QuotesMakerActivity.this, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(QuotesMakerActivity.this, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Saves into a folder named "Quotes Guru" under the external storage root.
                        // The result of mkdir is ignored, since it is also false when the folder
                        // already exists.
                        File storageDir = Environment.getExternalStorageDirectory();
                        String dirName = "/Quotes Guru";
                        File path = new File(storageDir + dirName);
                        path.mkdir();

                        // Names the file after the current time in milliseconds, so repeated saves
                        // get distinct names unless two fall in the same millisecond.
                        @SuppressLint("DefaultLocale") String fileName = String.format("%d.jpg", System.currentTimeMillis());
                        File outFile = new File(path, fileName);
                        try {
                            FileOutputStream outputStream = new FileOutputStream(outFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                            Toast.makeText(QuotesMakerActivity.this, "Saved", Toast.LENGTH_SHORT).show();

                            // The scan broadcast makes gallery apps see the new file.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(outFile));
                            sendBroadcast(intent);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(QuotesMakerActivity.this, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(QuotesMakerActivity.this, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                        }
                        // The cursor comes back once the snapshot is written or has failed.
                        editText.setCursorVisible(true);
                    }
                }
            }
        });

        shareClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share snapshots the canvas without the permission check that save makes. The PNG
                // goes to the app's own external pictures directory, which needs no storage
                // permission.
                editText.setCursorVisible(false);
                Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvasLayout.draw(canvas);

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The wildcard type lets the chooser offer apps for both the image stream and the
                // text.
                intent.setType("*/*");

                Uri imageUri = null;
                try {
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "wallpaper" + System.currentTimeMillis() + ".png");
                    FileOutputStream stream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.close();
                    // FileProvider turns the file into a content Uri that other apps can open; the
                    // authority string has to match a provider declared in the manifest.
                    imageUri = FileProvider.getUriForFile(QuotesMakerActivity.this, "com.bralarex.motivationalquotesinhindi.provider", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If writing the PNG failed, imageUri is still null here and the intent carries a
                // null stream alongside the text.
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);

                // Shared text: the app-link label, a colon and the link, each followed by a line
                // break.
                String shareText = getString(R.string.strAppLink) +
                        " : \n" +
                        getString(R.string.applink) + " \n";
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(intent, "Quotes"));

                // The cursor is shown again right after the chooser is started.
                editText.setCursorVisible(true);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen straight away, without the confirmation that
        // back shows; super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the text size live from the bar. Progress of 10 or more is used as the size in sp and
     * stored in textSize. Below 10 the text shows at 15sp while textSize keeps its last value, so
     * dragging to 8 shows 15sp, but reopening the panel restores the earlier stored size.
     */
    public class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        public TextSizeSeekBarListener() {
            super();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress < 10) {
                editText.setTextSize(15);
            } else {
                editText.setTextSize(progress);
                textSize = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Done button of the size panel; it only hides the card.
     */
    public class TextSizeDoneListener implements View.OnClickListener {

        public TextSizeDoneListener() {
            super();
        }

        @Override
        public void onClick(View v) {
            textSizeCardView.setVisibility(View.INVISIBLE);
        }
    }

}
