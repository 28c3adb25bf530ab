/*
 * Shows a list of quotes in a RecyclerView. Entries whose author is "image" are drawn as a picture
 * loaded by Glide; all others are drawn as a quote card with like, share, copy, save and
 * background-cycling controls. Each bind attaches fresh click listeners for that position's quote.
 * Likes are kept in a Room favourites database held in a static field that every adapter instance
 * shares. Each user action also posts a counter request to a remote API through one lazily made
 * Volley queue, and saving renders the card's layout to a JPEG in the device's pictures.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.quotes.FavoriteEntry;
import app.quotes.model.QuoteDetail;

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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

/**
 * Implements the permission-result callback so it can report the outcome of the storage permission
 * request with a toast.
 */
public class QuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Used for inflating, toasts, the database, the queue and starting activities; the save path
     * casts it to Activity, so it must be one whenever permission has to be asked for.
     */
    public Context context;
    public List<QuoteDetail> quotes;
    /**
     * Static, so one database serves every adapter instance; null until the first bind builds it.
     */
    public static FavoriteDatabase favoriteDatabase;

    /**
     * Null until the first background tap, which fills it with ten drawables.
     */
    public int[] backgroundImages;
    /**
     * One index for the whole adapter, so taps on different cards walk a single shared sequence of
     * backgrounds rather than one sequence per card.
     */
    public int currentIndex = 0; // Initial index

    /**
     * Sent with requestPermissions and matched again in onRequestPermissionsResult.
     */
    public int REQUEST_CODE_PERMISSIONS = 1;

    /**
     * Appended to copied quotes after the app-link label.
     */
    public String appLink = "https://link.example/app";
    /**
     * Stays null until queue() first runs, so the senders go through queue() instead of reading
     * this field.
     */
    public RequestQueue requestQueue;
    /** The adapter's one request queue for its counters, made on the first request. */
    public RequestQueue queue() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        return requestQueue;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0, an image row, is chosen only when the author is exactly "image"; every other
        // quote is type 1, a card. onCreateViewHolder and the casts in onBindViewHolder rely on
        // these same two values.
        QuoteDetail quote = quotes.get(position);
        if (quote.author.equals("image")) {
            return 0;
        } else {
            return 1;
        }
    }

    public QuotesAdapter(Context context, List<QuoteDetail> quotes) {
        this.context = context;
        this.quotes = quotes;

    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only 0 or 1, so the null return is not reached through it.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_quotes_new, parent, false);
            return new QuoteViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getItemViewType(position);
        QuoteDetail quote = quotes.get(position);
        // The first bind builds the database, and every later bind and listener uses it.
        if (favoriteDatabase == null) {
            RoomDatabase.Builder<FavoriteDatabase> dbBuilder = Room.databaseBuilder(context, FavoriteDatabase.class, "myfavdb");
            // Allow queries on the main thread
            dbBuilder.allowMainThreadQueries();
            // With main-thread queries allowed, the countById calls below run synchronously while
            // the card is bound.
            favoriteDatabase = dbBuilder.build();
        }
        if (quote.author.equals("image")) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // For image rows the category field holds what Glide loads. The placeholder shows
            // until the image arrives, and both the source data and the decoded result are cached
            // on disk.
            Glide.with(context)
                    .load(quote.category)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_2)
                    .into(imageHolder.imageView);
        } else {
            QuoteViewHolder quoteHolder = (QuoteViewHolder) holder;
            // The card shows the quote's source field, which is also the text the maker screen and
            // the copy button use.
            quoteHolder.quoteText.setText(quote.source);
            // A recycled card starts again with the layout's background and an unsaved label.
            quoteHolder.backgroundLayout.setBackgroundResource(R.color.deep_orange_500);
            quoteHolder.saveText.setText(R.string.download);
            quoteHolder.saveIcon.setImageResource(android.R.drawable.ic_menu_save);

            quoteHolder.makerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens QuotesMakerActivity with the quote text under the "quote" extra.
                    Intent intent = new Intent(context, QuotesMakerActivity.class);
                    intent.putExtra("quote", quote.source);
                    context.startActivity(intent);
                }
            });
            // A count of exactly 1 marks the quote as a favourite. The button is set both ways on
            // every bind, because a recycled holder may still show the previous quote's state.
            int favCount = favoriteDatabase.favoriteDao().countById(quote.id);
            if (favCount == 1) {
                quoteHolder.likeButton.setLiked(true);
            } else {
                quoteHolder.likeButton.setLiked(false);
            }

            quoteHolder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download counter is posted before the permission check, so it is sent
                    // even when the save is then refused or fails.
                    sendDownloadRequest(quote.id);
                    // From Android 10 the MediaStore save needs no permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The watermark is shown and the maker icon hidden only while the layout
                        // is drawn, so the saved image carries the watermark but not the icon.
                        // Both are restored after either branch, whether or not the write
                        // succeeded.
                        quoteHolder.watermarkImage.setVisibility(View.VISIBLE);
                        quoteHolder.makerImage.setVisibility(View.INVISIBLE);
                        // The bitmap takes the layout's current on-screen size at four bytes per
                        // pixel; for example, a 1080×1080 card uses about 4.7 MB.
                        Bitmap bitmap = Bitmap.createBitmap(quoteHolder.backgroundLayout.getWidth(), quoteHolder.backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // draw copies the layout and its children as they look now, including the
                        // background chosen by tapping.
                        quoteHolder.backgroundLayout.draw(canvas);
                        File folder = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentResolver resolver = context.getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            // The image is named by the current time in milliseconds and placed
                            // under the shared Pictures folder as a JPEG, through MediaStore.
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                            // insert returns the new entry's Uri, which the stream below writes
                            // into.
                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            // The toast and "Saved" label appear once the stream is written.
                            // insert can return null; requireNonNull turns that into a
                            // NullPointerException, which counts as a failed save.
                            try (OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                                // Quality 100 is the highest JPEG setting, so the image is
                                // compressed as little as JPEG allows.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                                fos.close();
                                Toast.makeText(context, "File Saved", Toast.LENGTH_SHORT).show();
                                quoteHolder.saveText.setText("Saved");
                                quoteHolder.saveIcon.setImageResource(R.drawable.ic_menu_check);
                            } catch (FileNotFoundException | NullPointerException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Before Android 10 the file goes in a "Quotes Guru" folder at the
                            // root of external storage. The result of mkdir is not checked, so an
                            // existing folder is simply reused.
                            File sdCard = Environment.getExternalStorageDirectory();
                            folder = new File(sdCard.getAbsoluteFile() + "/Quotes Guru");
                            folder.mkdir();


                            // The file name is the current time in milliseconds plus ".jpg".
                            String fileName = String.format("%d.jpg", System.currentTimeMillis());
                            File outFile = new File(folder, fileName);
                            try (FileOutputStream outputStream = new FileOutputStream(outFile)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.flush();
                                outputStream.close();
                                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();

                                quoteHolder.saveText.setText("Saved");
                                quoteHolder.saveIcon.setImageResource(R.drawable.ic_menu_check);
                                // The media scanner broadcast lets gallery apps index the new
                                // file; the MediaStore branch gets this from its insert instead.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(outFile));
                                context.sendBroadcast(intent);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            }
                        }
                        quoteHolder.watermarkImage.setVisibility(View.INVISIBLE);
                        quoteHolder.makerImage.setVisibility(View.VISIBLE);
                    } else {
                        // If the user has refused before, a dialog explains first and its Ok
                        // button makes the request; otherwise the request goes out at once.
                        // Nothing here retries the save, so the user must tap again after
                        // granting.
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Permission needed");
                            builder.setMessage("This permission is needed");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions((Activity) context,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            REQUEST_CODE_PERMISSIONS
                                    );
                                }
                            });
                            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_CODE_PERMISSIONS
                            );
                        }
                    }

                }
            });

            quoteHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clipboard text is the quote, a blank line, the app-link label followed
                    // by " : " and a newline, then appLink with a trailing space and newline. For
                    // quote "Be kind" that is "Be kind\n\n<label> : \n<appLink> \n".
                    sendShareCopyRequest(QuotesAdapter.this, quote.id);
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    StringBuilder builder = new StringBuilder();
                    builder.append(quote.source);
                    builder.append("\n\n");
                    builder.append(context.getResources().getString(R.string.strAppLink));
                    builder.append(" : \n");
                    builder.append(appLink).append(" \n");
                    ClipData clip = ClipData.newPlainText("label",
                            builder.toString());
                    // Setting the primary clip replaces whatever the clipboard held before.
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Quotes Copied", Toast.LENGTH_SHORT).show();
                }
            });

            quoteHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share counter is posted as soon as the menu opens, before any share
                    // target is picked. Menu choices go to ShareMenuListener, which gets this
                    // adapter, quote and holder.
                    sendShareRequest(QuotesAdapter.this, quote.id);
                    PopupMenu popup = new PopupMenu(context, quoteHolder.shareButton);
                    popup.setOnMenuItemClickListener(new ShareMenuListener(QuotesAdapter.this, quote, quoteHolder));
                    popup.inflate(R.menu.menu_item);
                    popup.show();
                }
            });

            // Each tap shows the background at the shared index and then advances it. For example,
            // at index 9 it shows img10; the index becomes 10, equals the length and wraps to 0.
            quoteHolder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set the background resource for the layout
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
                    quoteHolder.backgroundLayout.setBackgroundResource(backgroundImages[currentIndex]);

                    // Increment the index for the next image
                    currentIndex++;

                    // Reset the index once it reaches the array length
                    if (currentIndex == backgroundImages.length) {
                        currentIndex = 0;
                    }
                }
            });


            // Both callbacks decide by the database, not by which one fired. With no single row (a
            // count other than 1), they insert the favourite, mark the button liked and post a
            // like. With one row, they delete it, clear the button and post an unlike. So a tap on
            // a quote with count 0 always ends liked, with one row.
            quoteHolder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    FavoriteEntry favoriteEntry = new FavoriteEntry();
                    int id = quote.id;
                    String quoteText = quote.text;
                    String quoteAuthor = quote.author;
                    String source = quote.source;
                    favoriteEntry.id = id;
                    // The favourite stores the quote's aid in cname, its type in type and its text in text.
                    favoriteEntry.cname = quoteText;
                    favoriteEntry.type = quoteAuthor;
                    favoriteEntry.bgcolor = "#000000";
                    favoriteEntry.text = source;
                    // Counting here, rather than trusting the button, makes the stored row decide
                    // whether this tap adds or removes the favourite.
                    int count = favoriteDatabase.favoriteDao().countById(id);
                    if (count != 1) {
                        quoteHolder.likeButton.setLiked(true);
                        favoriteDatabase.favoriteDao().insert(favoriteEntry);
                        sendLikeRequest(QuotesAdapter.this, quote.id);
                    } else {
                        favoriteDatabase.favoriteDao().delete(favoriteEntry);
                        quoteHolder.likeButton.setLiked(false);
                        sendUnlikeRequest(QuotesAdapter.this, quote.id);
                    }

                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    FavoriteEntry favoriteEntry = new FavoriteEntry();
                    int id = quote.id;
                    String quoteText = quote.text;
                    String quoteAuthor = quote.author;
                    String source = quote.source;
                    favoriteEntry.id = id;
                    favoriteEntry.cname = quoteText;
                    favoriteEntry.type = quoteAuthor;
                    favoriteEntry.bgcolor = "#000000";
                    favoriteEntry.text = source;
                    int count = favoriteDatabase.favoriteDao().countById(id);
                    if (count != 1) {
                        quoteHolder.likeButton.setLiked(true);
                        favoriteDatabase.favoriteDao().insert(favoriteEntry);
                        sendLikeRequest(QuotesAdapter.this, quote.id);
                    } else {
                        favoriteDatabase.favoriteDao().delete(favoriteEntry);
                        quoteHolder.likeButton.setLiked(false);
                        sendUnlikeRequest(QuotesAdapter.this, quote.id);
                    }
                }

            });
        }
    }

    // Like count post request
    public static void sendLikeRequest(QuotesAdapter adapter, int quoteId) {
        // A static helper, so it takes the adapter explicitly; the request and both listeners get
        // that adapter, and the POST goes to the like-plus call.
        String url = "https://counter.example/app/admin/CountApi.php?apicall=likeplusauthor";
        AuthorLikeCountRequest request = new AuthorLikeCountRequest(adapter, Request.Method.POST, url, new AuthorLikeCountListener(adapter), new AdapterErrorListener(adapter), quoteId);
        // The request goes on the adapter's queue, made from its context on the
        // first request.
        adapter.queue().add(request);
    }

    // Unlike count post request
    public static void sendUnlikeRequest(QuotesAdapter adapter, int quoteId) {
        // Same pattern as the like request, aimed at the like-minus call and with its own success
        // and error listeners.
        String url = "https://counter.example/app/admin/CountApi.php?apicall=likeminusauthor";
        AuthorUnlikeCountRequest request = new AuthorUnlikeCountRequest(adapter, Request.Method.POST, url, new AuthorUnlikeCountListener(adapter), new AuthorUnlikeErrorListener(adapter), quoteId);
        adapter.queue().add(request);
    }

    // Share count post request
    private static void sendShareRequest(QuotesAdapter adapter, int quoteId) {
        // Called from the share button before the popup menu shows.
        String url = "https://counter.example/app/admin/CountApi.php?apicall=shareauthor";
        AuthorShareCountRequest request = new AuthorShareCountRequest(adapter, Request.Method.POST, url, new AuthorShareCountListener(adapter), new AuthorShareErrorListener(adapter), quoteId);
        adapter.queue().add(request);
    }

    // Copy count post request
    private static void sendShareCopyRequest(QuotesAdapter adapter, int quoteId) {
        String url = "https://counter.example/app/admin/CountApi.php?apicall=copyauthor";
        // Success goes to NoOpStringResponseListener and errors to ErrorToastForHost, both built
        // with this adapter.
        AuthorCopyCountRequest request = new AuthorCopyCountRequest(adapter, Request.Method.POST, url, new NoOpStringResponseListener(adapter), new ErrorToastForHost(adapter), quoteId);
        adapter.queue().add(request);

    }

    // download count post request
    private void sendDownloadRequest(int quoteId) {
        // Unlike the other senders this is an instance method, so it passes this adapter to the
        // request and listeners and calls queue() directly.
        String url = "https://counter.example/app/admin/CountApi.php?apicall=downloadauthor";
        AuthorDownloadCountRequest request = new AuthorDownloadCountRequest(this, Request.Method.POST, url, new StringResponseListener(this), new AuthorDownloadErrorListener(this), quoteId);

        queue().add(request);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this adapter's request code is handled. The first grant result decides the toast,
        // and an empty result array counts as refused.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permission ok", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Permission not allow", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Holds the views of one quote card, looked up once by id when the card is inflated from
     * item_quotes_new.
     */
    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout backgroundLayout;
        public TextView quoteText;
        public LikeButton likeButton;
        public LinearLayout shareButton;
        public LinearLayout copyButton;
        public LinearLayout saveButton;
        /**
         * Made visible only while the card is drawn into the saved bitmap, then set invisible
         * again.
         */
        public ImageView watermarkImage;
        public ImageView makerImage;
        /**
         * saveText and saveIcon switch to the saved state after a successful write and back to the
         * download state on each bind.
         */
        public TextView saveText;
        public ImageView saveIcon;


        public QuoteViewHolder(View itemView) {
            super(itemView);
            backgroundLayout = itemView.findViewById(R.id.llBackground);
            shareButton = itemView.findViewById(R.id.ll_quote_share);
            copyButton = itemView.findViewById(R.id.ll_copy_quote);
            quoteText = itemView.findViewById(R.id.txtQuote);
            likeButton = itemView.findViewById(R.id.favBtn);
            watermarkImage = itemView.findViewById(R.id.tv_quotes_watermark);
            makerImage = itemView.findViewById(R.id.quote_maker);
            saveButton = itemView.findViewById(R.id.ll_quote_save);
            saveText = itemView.findViewById(R.id.tv_save_quote);
            saveIcon = itemView.findViewById(R.id.iv_save_quote);


        }
    }

    /**
     * Holds the single ImageView of an image row inflated from item_image.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_images);
        }
    }


}
