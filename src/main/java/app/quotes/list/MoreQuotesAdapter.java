/*
 * Shows a mixed list of QuoteDetail rows in a RecyclerView: rows whose author is "image" become
 * picture cards loaded by Glide, and all others become quote cards with save, copy, share,
 * background-cycling, maker and favourite actions. Binding a quote card queries the favourites
 * Room database on the main thread and attaches click handlers that capture that row's quote and
 * holder. Save, copy and share post a counter request through the lazily built Volley queue before
 * their local work, and the favourite toggle posts one after changing the database. Storage
 * permission requests carry permissionRequestCode, which onRequestPermissionsResult checks.
 */
package app.quotes.list;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;
import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;

import app.quotes.FavoriteEntry;
import app.quotes.model.QuoteDetail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

public class MoreQuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback {
    public Context context;
    public List<QuoteDetail> quotes;
    /**
     * Static, so every MoreQuotesAdapter instance shares one Room handle once the first bind
     * builds it; it is null before that bind.
     */
    public static FavoriteDatabase database;
    /**
     * Request code sent with each storage permission request made here; onRequestPermissionsResult
     * ignores results carrying any other code.
     */
    public int permissionRequestCode = 1;
    /**
     * Appended after the strAppLink label in copied text and in both the text and image share
     * formats.
     */
    public String appLink = "https://links.example/app";
    /**
     * Assigned only inside queue(); callers go through queue() so a request is never added to a
     * null queue.
     */
    public RequestQueue requestQueue;
    /** The adapter's one request queue for its counters, made on the first request. */
    public RequestQueue queue() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        return requestQueue;
    }

    /**
     * Reassigned on every background tap with the same ten drawables that the tap handler cycles
     * through.
     */
    public int []backgroundImages;
    /**
     * Next slot of backgroundImages, held on the adapter rather than per card, so all cards
     * advance one shared sequence; the wrap-around keeps it within 0 to 9.
     */
    public int backgroundIndex = 0;


    public MoreQuotesAdapter(Context context, List<QuoteDetail> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    /**
     * Returns 0 (image row) only when the author is exactly "image", otherwise 1 (quote card);
     * author must be non-null because equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        QuoteDetail quote = quotes.get(position);
        if (quote.author.equals("image")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View imageViewHolder = LayoutInflater.from(context).inflate(R.layout.item_image, viewGroup, false);
            return new ImageViewHolder(imageViewHolder);
        } else if (viewType == 1) {
            View dataViewHolder = LayoutInflater.from(context).inflate(R.layout.item_quotes_new, viewGroup, false);
            return new QuoteViewHolder(dataViewHolder);
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType does not produce.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Recomputed from the same getItemViewType used when the holder was created, so the casts
        // below match the holder type.
        int type = getItemViewType(position);
        QuoteDetail quote = quotes.get(position);

        // The Room database handle is built on the first bind and kept in the static field.
        // Main-thread queries are allowed because favourite lookups below run synchronously during
        // binding.
        if (database == null) {
            database = Room.databaseBuilder(context, FavoriteDatabase.class, "myfavdb").allowMainThreadQueries().build();
        }

        if (type == 0) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) vh;
            // For image rows the category field is what Glide loads; image_2 shows until it
            // arrives, and both the original and transformed images are kept in the disk cache.
            Glide.with(context).load(quote.category).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.image_2).into(imageViewHolder.image);
        } else {
            QuoteViewHolder quoteViewHolder = (QuoteViewHolder) vh;
            // Quote cards display the source field as their text.
            quoteViewHolder.quoteText.setText(quote.source);
            // A recycled card starts again with the layout's background and an unsaved label.
            quoteViewHolder.background.setBackgroundResource(R.color.deep_orange_500);
            quoteViewHolder.saveText.setText(R.string.download);
            quoteViewHolder.saveIcon.setImageResource(android.R.drawable.ic_menu_save);
            quoteViewHolder.makerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens QuotesMakerActivity with the displayed source text in the "quote"
                    // extra.
                    Intent quoteMaker = new Intent(context, QuotesMakerActivity.class);
                    quoteMaker.putExtra("quote", quote.source);
                    context.startActivity(quoteMaker);
                }
            });

            // Chosen from the database on every bind because a recycled holder may still show the
            // previous row's heart; a count of exactly 1 means the id is stored.
            if (database.favoriteDao().countById(quote.id) == 1) {
                quoteViewHolder.favButton.setLiked(true);
            } else {
                quoteViewHolder.favButton.setLiked(false);
            }

            quoteViewHolder.saveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posted before the permission check, so a tap is counted even when permission
                    // is then requested or the write fails.
                    sendDownloadCount(quote.id);

                    int currentVersion = Build.VERSION.SDK_INT;
                    // From Android 10 the MediaStore save needs no permission.
                    if (currentVersion >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // Watermark shown and maker button hidden only while the card is drawn, so
                        // the saved image has the watermark but not the button; both are restored
                        // after the save branches.
                        quoteViewHolder.watermark.setVisibility(View.VISIBLE);
                        quoteViewHolder.makerButton.setVisibility(View.INVISIBLE);
                        // Sized to the card's laid-out bounds; createBitmap throws for a zero
                        // width or height, so the card must be on screen when tapped.
                        Bitmap bitmapToSave = Bitmap.createBitmap(quoteViewHolder.background.getWidth(), quoteViewHolder.background.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmapToSave);

                        // Draws the whole card view tree, background and text included, onto the
                        // bitmap.
                        quoteViewHolder.background.draw(canvas);

                        // Android 10 and later write through MediaStore; older versions write a
                        // file directly and then notify the media scanner.
                        if (currentVersion >= Build.VERSION_CODES.Q) {
                            ContentResolver resolver = context.getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            // Named by the millisecond clock, so a clock reading of 12345 gives
                            // 12345.jpg.
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                            // RELATIVE_PATH exists only from Android 10, which this branch
                            // requires; the image lands in the shared Pictures collection.
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                            // The success message and the "Saved" state appear once the write has
                            // worked. If MediaStore refuses the insert, imageUri is null and
                            // requireNonNull throws NullPointerException, which counts as a failed
                            // save.
                            try (OutputStream savedImagePath = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                                // Quality 100 is the highest JPEG quality; the bytes go through
                                // the stream MediaStore opened for the new entry.
                                bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, savedImagePath);
                                savedImagePath.flush();
                                savedImagePath.close();
                                Toast.makeText(context, "File Saved", Toast.LENGTH_SHORT).show();
                                // Marks this holder as saved; the next bind resets the label and
                                // icon for whichever row reuses the holder.
                                quoteViewHolder.saveText.setText("Saved");
                                quoteViewHolder.saveIcon.setImageResource(R.drawable.ic_menu_check);
                            } catch (FileNotFoundException | NullPointerException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Before Android 10 the file goes into a "Quotes Guru" folder at the
                            // root of external storage; mkdir's result is not checked, so an
                            // existing folder is reused and a missing one shows up as
                            // FileNotFoundException when the stream opens.
                            File storageDirectory = Environment.getExternalStorageDirectory();
                            File directory = new File(storageDirectory + "/Quotes Guru");
                            directory.mkdir();

                            // Same millisecond naming as the MediaStore branch, e.g. 12345.jpg.
                            String filename = String.format("%d.jpg", System.currentTimeMillis());
                            File outputFile = new File(directory, filename);

                            try (OutputStream savedImagePath = new FileOutputStream(outputFile)) {
                                bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, savedImagePath);
                                savedImagePath.flush();
                                savedImagePath.close();
                                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
                                quoteViewHolder.saveText.setText("Saved");
                                quoteViewHolder.saveIcon.setImageResource(R.drawable.ic_menu_check);
                                // Asks the media scanner to index the new file so gallery apps
                                // list it; the MediaStore branch registers its entry through the
                                // insert instead.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(outputFile));
                                context.sendBroadcast(intent);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            }

                        }
                        // Runs after either branch and after any caught failure, returning the
                        // card to its on-screen look.
                        quoteViewHolder.watermark.setVisibility(View.INVISIBLE);
                        quoteViewHolder.makerButton.setVisibility(View.VISIBLE);
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Permission needed");
                        builder.setMessage("This permission is needed");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        // Used on a first request and also when the user chose not to be asked
                        // again, in which case the system can refuse without a prompt; the outcome
                        // goes to onRequestPermissionsResult.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                }
            });

            quoteViewHolder.copyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counted before the clipboard is filled.
                    sendCopyCount(quote.id);

                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Clip text is the quote, a blank line, the strAppLink label, " : " and a
                    // newline, the link, then " \n"; for "Be kind" it begins "Be kind\n\n".
                    StringBuilder builder = new StringBuilder();
                    builder.append(quote.source);
                    builder.append("\n\n");
                    builder.append(context.getString(R.string.strAppLink));
                    builder.append(" : \n");
                    builder.append(appLink);
                    builder.append(" \n");
                    // The clip label "label" is metadata only; the pasted text is just the built
                    // string.
                    ClipData clipData = ClipData.newPlainText("label", builder.toString());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(context, "Quotes Copied", Toast.LENGTH_SHORT).show();
                }
            });

            quoteViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counted as soon as the menu opens, before the user picks a format or
                    // dismisses the menu.
                    sendShareCount(quote.id);

                    // Anchored to the share button; the click listener is set before inflate and
                    // show, and the item ids it checks come from R.menu.menu_item.
                    PopupMenu popupMenu = new PopupMenu(context, quoteViewHolder.shareLayout);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.sub_image:
                                    // Same watermark-on, maker-off rendering as the save action,
                                    // but encoded as PNG for sharing.
                                    quoteViewHolder.watermark.setVisibility(View.VISIBLE);
                                    quoteViewHolder.makerButton.setVisibility(View.INVISIBLE);

                                    Bitmap bitmapToShare = Bitmap.createBitmap(quoteViewHolder.background.getWidth(), quoteViewHolder.background.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmapToShare);

                                    quoteViewHolder.background.draw(canvas);
                                    Intent image = new Intent(Intent.ACTION_SEND);
                                    image.setType("*/*");

                                    Uri imageUri = null;
                                    try {
                                        // Written to the app's own external Pictures folder, which
                                        // needs no storage permission, named share_image_ plus the
                                        // millisecond clock, so each share adds a new file.
                                        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                                        FileOutputStream outputStream = new FileOutputStream(file);
                                        bitmapToShare.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                        outputStream.close();
                                        // The authority must match a FileProvider declared for
                                        // this app; the returned content URI lets the receiving
                                        // app read the PNG.
                                        imageUri = FileProvider.getUriForFile(context, "com.bralarex.motivationalquotesinhindi.provider", file);

                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // If writing the file threw, imageUri is still null and the
                                    // chooser opens with a null stream extra.
                                    image.putExtra(Intent.EXTRA_STREAM, imageUri);

                                    StringBuilder imageBuilder = new StringBuilder();
                                    imageBuilder.append(context.getString(R.string.strAppLink));
                                    imageBuilder.append(" : \n");
                                    imageBuilder.append(appLink);
                                    imageBuilder.append(" \n");
                                    // Image shares carry the app-link text without the quote,
                                    // which already appears in the picture.
                                    image.putExtra(Intent.EXTRA_TEXT, imageBuilder.toString());
                                    context.startActivity(Intent.createChooser(image, context.getString(R.string.strShareImage)));
                                    // The bitmap was captured before the chooser started, so
                                    // hiding the watermark now does not alter the shared image.
                                    quoteViewHolder.watermark.setVisibility(View.INVISIBLE);
                                    Toast.makeText(context, "Share as Image", Toast.LENGTH_SHORT).show();
                                    quoteViewHolder.makerButton.setVisibility(View.VISIBLE);
                                    break;


                                // Same text layout as the copied clip, plus a fixed subject line.
                                case R.id.sub_text:
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(quote.source);
                                    builder.append("\n\n");
                                    builder.append(context.getString(R.string.strAppLink));
                                    builder.append(" : \n");
                                    builder.append(appLink);
                                    builder.append(" \n");
                                    intent.putExtra(Intent.EXTRA_TEXT, builder.toString());

                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Premium Quotes");
                                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.strShareText)));
                                    Toast.makeText(context, "Share as Text", Toast.LENGTH_SHORT).show();
                                    break;

                                default:
                                    // Returning false tells PopupMenu the item was not handled;
                                    // both handled cases break out to return true.
                                    return false;
                            }
                            return true;
                        }
                    });

                    popupMenu.inflate(R.menu.menu_item);
                    popupMenu.show();
                }
            });

            quoteViewHolder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ten backgrounds indexed 0 to 9; rebuilding the array on each tap gives the
                    // same contents every time.
                    backgroundImages = new int[10];
                    backgroundImages[0] = R.drawable.img1;
                    backgroundImages[1] = R.drawable.img2;
                    backgroundImages[2] = R.drawable.img3;
                    backgroundImages[3] = R.drawable.img4;
                    backgroundImages[4] = R.drawable.img5;
                    backgroundImages[5] = R.drawable.img6;
                    backgroundImages[6] = R.drawable.img7;
                    backgroundImages[7] = R.drawable.img8;
                    backgroundImages[8] = R.drawable.img9;
                    backgroundImages[9] = R.drawable.img10;

                    // Applies the current slot and then advances: with backgroundIndex at 9 the
                    // card gets img10, the index becomes 10 and wraps to 0, so the next tap on any
                    // card shows img1.
                    quoteViewHolder.background.setBackgroundResource(backgroundImages[backgroundIndex]);

                    backgroundIndex++;

                    // Wrap around after the last background image
                    if (backgroundIndex == backgroundImages.length) {
                        backgroundIndex = 0;
                    }
                }
            });


            // Both callbacks run the same toggle, decided by the database rather than by which
            // callback fired: an id not stored is inserted, marked liked and counted up; a stored
            // one is deleted, unmarked and counted down. Setting the button explicitly keeps it in
            // step with the table.
            quoteViewHolder.favButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // Maps the quote into the entry: id from quote.id, author from quote.text,
                    // type from quote.author, text from quote.source, and a fixed "#000000"
                    // bgcolor.
                    FavoriteEntry favoriteEntry = new FavoriteEntry();
                    int id = quote.id;
                    String quoteText = quote.text;
                    String quoteAuthor = quote.author;
                    String source = quote.source;
                    favoriteEntry.id = id;
                    favoriteEntry.author = quoteText;
                    favoriteEntry.type = quoteAuthor;
                    favoriteEntry.bgcolor = "#000000";
                    favoriteEntry.text = source;

                    // Any count other than 1, including 0, is treated as not stored.
                    if (database.favoriteDao().countById(id) != 1) {
                        quoteViewHolder.favButton.setLiked(true);
                        database.favoriteDao().insert(favoriteEntry);
                        // MoreQuotesAdapter.this is passed because inside this anonymous listener
                        // plain this is the OnLikeListener.
                        sendLikeIncrement(MoreQuotesAdapter.this, quote.id);
                    } else {
                        database.favoriteDao().delete(favoriteEntry);
                        quoteViewHolder.favButton.setLiked(false);
                        sendLikeDecrement(MoreQuotesAdapter.this, quote.id);
                    }
                }

                // Identical to liked, so an unlike event for an id missing from the table inserts
                // it and counts a like.
                @Override
                public void unLiked(LikeButton likeButton) {
                    FavoriteEntry favoriteEntry = new FavoriteEntry();
                    int id = quote.id;
                    String quoteText = quote.text;
                    String quoteAuthor = quote.author;
                    String source = quote.source;
                    favoriteEntry.id = id;
                    favoriteEntry.author = quoteText;
                    favoriteEntry.type = quoteAuthor;
                    favoriteEntry.bgcolor = "#000000";
                    favoriteEntry.text = source;

                    if (database.favoriteDao().countById(id) != 1) {
                        quoteViewHolder.favButton.setLiked(true);
                        database.favoriteDao().insert(favoriteEntry);
                        sendLikeIncrement(MoreQuotesAdapter.this, quote.id);
                    } else {
                        database.favoriteDao().delete(favoriteEntry);
                        quoteViewHolder.favButton.setLiked(false);
                        sendLikeDecrement(MoreQuotesAdapter.this, quote.id);
                    }
                }
            });
        }

    }

    /**
     * Each counter call posts the quote id to one apicall endpoint on the adapter's one queue.
     */
    private void sendCopyCount(final int quoteId) {
        String URL = "https://counter.example/admin/CountApi.php?apicall=copymore";
        MoreCopyCountRequest stringRequest = new MoreCopyCountRequest(this, Request.Method.POST, URL, new MoreCopyCountListener(this), new MoreCopyErrorListener(this), quoteId);

        queue().add(stringRequest);
    }
    /**
     * Static and given the adapter explicitly; the like-count reply goes to
     * IgnoringResponseListener and a network failure shows the Volley error as a toast.
     */
    public static void sendLikeIncrement(MoreQuotesAdapter adapter, final int quoteId) {
        String URL = "https://counter.example/admin/CountApi.php?apicall=likeplusmore";
        ItemRequest stringRequest = new ItemRequest(adapter, Request.Method.POST, URL, new IgnoringResponseListener(adapter), new VolleyErrorListener(adapter), quoteId);
        adapter.queue().add(stringRequest);
    }

    /**
     * Counterpart of sendLikeIncrement for the likeminusmore call, with its own request and
     * listener classes.
     */
    public static void sendLikeDecrement(MoreQuotesAdapter adapter, final int quoteId) {
        String URL = "https://counter.example/admin/CountApi.php?apicall=likeminusmore";
        MoreUnlikeCountRequest stringRequest = new MoreUnlikeCountRequest(adapter, Request.Method.POST, URL, new MoreUnlikeCountListener(adapter), new MoreUnlikeErrorListener(adapter), quoteId);

        adapter.queue().add(stringRequest);
    }
    /**
     * Same pattern on the downloadmore call; sent once per tap on save.
     */
    private void sendDownloadCount(final int quoteId) {
        String URL = "https://counter.example/admin/CountApi.php?apicall=downloadmore";
        MoreDownloadCountRequest stringRequest = new MoreDownloadCountRequest(this, Request.Method.POST, URL, new MainResponseListener(this), new MainErrorListener(this), quoteId);

        queue().add(stringRequest);
    }

    /**
     * Same pattern on the sharemore call; sent once each time the share menu opens.
     */
    private void sendShareCount(final int quoteID) {
        String URL = "https://counter.example/admin/CountApi.php?apicall=sharemore";
        MoreShareCountRequest stringRequest = new MoreShareCountRequest(this, Request.Method.POST, URL, new MoreShareCountListener(this), new MoreShareErrorListener(this), quoteID);

        queue().add(stringRequest);
    }

    /**
     * Holder for image rows; only the single ImageView is looked up.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_images);
        }
    }

    /**
     * Looks up every card view once at creation, so binding and the click handlers reuse the same
     * references.
     */
    public class QuoteViewHolder extends RecyclerView.ViewHolder {

        public TextView quoteText;
        public ImageView makerButton;
        public LinearLayout shareLayout, copyLayout, saveLayout;
        public LikeButton favButton;
        public ImageView watermark;
        public RelativeLayout background;
        public ImageView saveIcon;
        public TextView saveText;

        public QuoteViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.llBackground);
            shareLayout = view.findViewById(R.id.ll_quote_share);
            copyLayout = view.findViewById(R.id.ll_copy_quote);
            quoteText = view.findViewById(R.id.txtQuote);
            favButton = view.findViewById(R.id.favBtn);
            watermark = view.findViewById(R.id.tv_quotes_watermark);
            makerButton = view.findViewById(R.id.quote_maker);
            saveLayout = view.findViewById(R.id.ll_quote_save);
            saveText = view.findViewById(R.id.tv_save_quote);
            saveIcon = view.findViewById(R.id.iv_save_quote);
        }
    }

    /**
     * Only reports the outcome with a toast; nothing is saved here, so after granting the user
     * taps save again. An empty grantResults, as when the request is interrupted, counts as
     * refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permission ok", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Permission not allow", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
