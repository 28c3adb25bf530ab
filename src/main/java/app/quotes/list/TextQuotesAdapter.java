/*
 * Shows text quote cards in a RecyclerView and provides static helpers that its row listeners call
 * to copy, save and count quotes. The first bind opens a Room favourites database into a static
 * field, which later binds and other instances reuse to read each quote's like state
 * synchronously. Matching rows take their text and colour from the quote and get fresh listener
 * objects holding this adapter, the quote and the holder. Saving draws the card into a bitmap and
 * writes it through MediaStore on Android 10 and later, or to external storage after a permission
 * check before that; the counter methods share one lazily made Volley queue.
 */
package app.quotes.list;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.like.LikeButton;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.favorites.FavoriteDatabase;
import com.bralarex.motivationalquotesinhindi.more.SquareRelativeLayout;

import app.quotes.FavoriteDao;
import app.quotes.model.QuoteFull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

/**
 * Shows text quotes from a list of QuoteFull. Only rows whose tags equal quoteType get their views
 * and listeners set; other rows are hidden.
 */
public class TextQuotesAdapter extends RecyclerView.Adapter<TextQuotesAdapter.QuotesViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Indexed by the bind position; its size, hidden rows included, is the item count.
     */
    public List<QuoteFull> quotes;
    /**
     * Used for inflation, resources, the database builder, toasts, the clipboard and the Volley
     * queue; downloadQuote casts it to Activity when the permission is missing.
     */
    public Context context;
    public InterstitialAd interstitialAdFirst;
    public InterstitialAd interstitialAdSecond;
    public int[] quoteIds;
    /**
     * Static, so every adapter instance shares it; the first bind builds it.
     */
    public static FavoriteDatabase favoriteDatabase;
    /**
     * Rows whose tags equal this value are filled in; with the default "text", a quote tagged
     * otherwise binds as a hidden row.
     */
    public String quoteType = "text";

    public int selectedIndex = 0;
    public int lastPosition = 0;
    public int viewType = 0;
    /**
     * Passed to requestPermissions in downloadQuote and compared in onRequestPermissionsResult, so
     * the result toast appears only for this request.
     */
    public int permissionRequestCode = 1;

    /**
     * Appended to copied text after the app-link label.
     */
    public String appLinkUrl = "https://link.example/app";
    /**
     * Null until queue() first runs; the counter methods reach it through queue().
     */
    public RequestQueue requestQueue;
    /** The adapter's one request queue for its counters, made on the first request. */
    public RequestQueue queue() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        return requestQueue;
    }

    /**
     * Holds the caller's list object itself, without copying, so both see the same items.
     */
    public TextQuotesAdapter(Context context, List<QuoteFull> quotes)
    {
        this.context = context;
        this.quotes = quotes;
    }

    /**
     * Inner class, so each holder references its adapter; child views are found once, when the row
     * is created rather than on each bind.
     */
    public class QuotesViewHolder extends RecyclerView.ViewHolder
    {

        public TextView quoteText;
        public ImageView quoteImage, watermarkImage, quoteMakerImage;
        public RelativeLayout textBackground;
        public ImageButton copyButton, downloadButton, shareButton;
        public LikeButton favoriteButton;
        public SquareRelativeLayout parentLayout;

        public QuotesViewHolder(View itemView)
        {
            super(itemView);

            quoteText = itemView.findViewById(R.id.shayariText);
            quoteImage = itemView.findViewById(R.id.shayariImage);
            textBackground = itemView.findViewById(R.id.textBg);
            downloadButton = itemView.findViewById(R.id.downBtn);
            copyButton = itemView.findViewById(R.id.copyBtn);
            favoriteButton = itemView.findViewById(R.id.favoriteBtn);
            shareButton = itemView.findViewById(R.id.shareToAll);
            watermarkImage = itemView.findViewById(R.id.tv_quotes_watermark);
            quoteMakerImage = itemView.findViewById(R.id.quote_maker);
            parentLayout = itemView.findViewById(R.id.layout_quotes_parent_view2);
        }
    }

    @Override
    public QuotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // All rows share the one text layout whatever viewType is; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_quotes_text, parent, false);
        return new QuotesViewHolder(view);
    }

    /**
     * Every bind builds two interstitials again, so the fields hold only the ads from the latest
     * bound row.
     */
    @Override
    public void onBindViewHolder(final QuotesViewHolder holder, int position)
    {
        // RecyclerView passes a position below getItemCount(), so get stays in range as long as
        // the list matches what the adapter last reported.
        final QuoteFull quote = quotes.get(position);

        //INITIALIZE FAV DATABASE
        if (favoriteDatabase == null)
        {
            // The database file is named "myfavdb"; allowMainThreadQueries is needed because
            // countById below runs during bind on the main thread, where Room otherwise throws
            // IllegalStateException.
            RoomDatabase.Builder<FavoriteDatabase> databaseBuilder = Room.databaseBuilder(context, FavoriteDatabase.class, "myfavdb");
            databaseBuilder.allowMainThreadQueries();
            // Built once per process: the static field is checked for null, so later binds and
            // other adapter instances reuse it.
            favoriteDatabase = databaseBuilder.build();
        }

        //INITIALIZE INTERSTITIAL ADS
        AdRequest.Builder builder = new AdRequest.Builder();
        // One AdRequest feeds both interstitial loads below.
        AdRequest adRequest = builder.build();
        interstitialAdFirst = new InterstitialAd(context);
        interstitialAdFirst.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitialAdFirst.loadAd(adRequest);
        // Each ad listener is a new object given this row's quote and holder.
        interstitialAdFirst.setAdListener(new QuoteCopyAdListener(this, quote, holder));

        interstitialAdSecond = new InterstitialAd(context);
        interstitialAdSecond.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitialAdSecond.loadAd(adRequest);
        interstitialAdSecond.setAdListener(new QuoteReloadTask(this, quote, holder));

        // quote.tags must not be null, or equals throws here. A row of another type is hidden, so
        // a recycled holder shows no earlier quote nor runs its actions.
        holder.itemView.setVisibility(quote.tags.equals(quoteType) ? View.VISIBLE : View.GONE);
        // The same tag test decides whether this row gets content and listeners.
        if (quote.tags.equals(quoteType))
        {
            holder.textBackground.setVisibility(View.VISIBLE);
            holder.parentLayout.setVisibility(View.VISIBLE);
            // The image view is hidden, so only the text over a plain colour shows.
            holder.quoteImage.setVisibility(View.GONE);

            // The text view is filled from the quote's author field.
            holder.quoteText.setText(quote.author);

            holder.quoteMakerImage.setOnClickListener(new OpenMakerClickListener(this, quote));

            // source must be a colour string Color.parseColor accepts, such as "#3F51B5"; anything
            // else throws IllegalArgumentException during bind.
            holder.textBackground.setBackgroundColor(Color.parseColor(quote.source));

            holder.textBackground.setOnClickListener(new ImageCycleClickListener(this, holder));

            //SHARE BUTTON CLICK
            holder.shareButton.setOnClickListener(new QuoteShareClickListener(this, quote, holder));

            //FAVORITE BUTTON CLICK
            FavoriteDao favoriteDao = favoriteDatabase.favoriteDao();

            // Only a count of exactly 1 shows the heart liked; 0, or a duplicate count of 2, shows
            // it unliked.
            if (favoriteDao.countById(quote.id) == 1)
            {
                holder.favoriteButton.setLiked(true);
            } else
            {
                holder.favoriteButton.setLiked(false);
            }

            // Listeners are recreated on each bind so they capture this row's quote and holder,
            // not those of the quote the holder showed before.
            holder.favoriteButton.setOnLikeListener(new QuoteLikeListener(this, quote, holder));

            //COPY BUTTON CLICK
            holder.copyButton.setOnClickListener(new QuoteCopyClickListener(this, quote, holder));

            //DOWNLOAD BUTTON CLICK
            holder.downloadButton.setOnClickListener(new CounterTwoClickListener(this, quote, holder));
        }
    }

    /**
     * Copies what the row's text view currently shows, not a field of the quote.
     */
    public static void copyQuote(TextQuotesAdapter adapter, QuoteFull quote, QuotesViewHolder holder)
    {
        ClipboardManager clipboard = (ClipboardManager)adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        String str = "";
        // For shown text "Hi" the three appends give "Hi\n\n", then the app-link label plus " :
        // \n", then appLinkUrl plus " \n".
        str = str + holder.quoteText.getText() + "\n\n";
        str = str + adapter.context.getResources().getString(R.string.strAppLink) + " : \n";
        str = str + adapter.appLinkUrl + " \n";
        clipboard.setPrimaryClip(ClipData.newPlainText("shayari", str));
        Toast.makeText(adapter.context, "Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the visible card as a JPEG. The watermark is shown and the maker icon hidden before
     * drawing, so the watermark goes into the image and the icon does not. Only before Android 10
     * does the save need the write permission.
     */
    public static void downloadQuote(TextQuotesAdapter adapter, QuoteFull quote, QuotesViewHolder holder)
    {

        // When this test fails the context is cast to Activity, so a non-Activity context throws
        // ClassCastException in the two branches below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(adapter.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            holder.watermarkImage.setVisibility(View.VISIBLE);
            holder.quoteMakerImage.setVisibility(View.INVISIBLE);

            // render the quote card into a bitmap
            Bitmap bitmap = Bitmap.createBitmap(holder.textBackground.getWidth(), holder.textBackground.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // draw paints the view and its visible children right away, so the watermark and icon
            // changes above are captured.
            holder.textBackground.draw(canvas);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                ContentResolver resolver = adapter.context.getContentResolver();

                ContentValues contentValues = new ContentValues();
                // Named by the current time in milliseconds; at a clock reading of 1234 ms the
                // file is "1234.jpg".
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH places the file under the shared Pictures directory.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                // insert may return null; requireNonNull then throws NullPointerException, which
                // counts as a failed save.
                final Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                // The toast is shown only once the write has worked.
                try (OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri)))
                {
                    // Quality 100 is the JPEG maximum; JPEG keeps no alpha, so the bitmap is
                    // stored without transparency.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    Toast.makeText(adapter.context, "File Saved", Toast.LENGTH_SHORT).show();
                } catch (FileNotFoundException | NullPointerException e)
                {
                    e.printStackTrace();
                    Toast.makeText(adapter.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                } catch (IOException e)
                {
                    e.printStackTrace();
                    Toast.makeText(adapter.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                }

                // The watermark is hidden and the maker icon shown again after the save.
                holder.watermarkImage.setVisibility(View.INVISIBLE);
                holder.quoteMakerImage.setVisibility(View.VISIBLE);
            } else
            {
                // Before Android 10 the image is written straight into a named folder at the root
                // of external storage, which the permission checked above allows.
                File file = Environment.getExternalStorageDirectory();
                File storageFile = new File(file + "/Quotes Guru");
                // mkdir's result is not checked; if the folder is missing, FileOutputStream throws
                // FileNotFoundException and the not-saved toast shows.
                storageFile.mkdir();

                // Same millisecond file name as the MediaStore branch.
                String fileName = String.format("%d.jpg", System.currentTimeMillis());
                File imageFile = new File(storageFile, fileName);

                try (OutputStream fos = new FileOutputStream(imageFile))
                {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    Toast.makeText(adapter.context, "Saved", Toast.LENGTH_SHORT).show();

                    // A directly written file is not in the media index yet, so this broadcast
                    // asks the media scanner to add it for gallery apps.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(imageFile));
                    adapter.context.sendBroadcast(mediaScanIntent);
                } catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    Toast.makeText(adapter.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                } catch (IOException e)
                {
                    e.printStackTrace();
                    Toast.makeText(adapter.context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                }

                // Restored whether the write worked or not, since neither catch returns.
                holder.watermarkImage.setVisibility(View.INVISIBLE);
                holder.quoteMakerImage.setVisibility(View.VISIBLE);
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) adapter.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            // Shown below Android 10 when the system reports the user refused before; both buttons
            // get listener objects built with this adapter.
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("Permission needed");
            builder.setMessage("This permission is needed");
            builder.setPositiveButton("Ok", new PermissionDialogListener(adapter));
            builder.setNegativeButton("cancel", new DismissListener(adapter));

            AlertDialog dialog = builder.create();
            dialog.show();
        } else
        {
            // The answer goes to the Activity with permissionRequestCode; this adapter's
            // onRequestPermissionsResult sees it only if the Activity passes it on.
            ActivityCompat.requestPermissions((Activity) adapter.context, new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE},adapter.permissionRequestCode);
        }
    }

    /**
     * Each counter call is a POST to a fixed endpoint, with the quote id as a form parameter;
     * only the apicall query value differs.
     */
    public static void sendCopyCount(TextQuotesAdapter adapter, int quoteId)
    {
        String url = "https://counter.example/admin/CountApi.php?apicall=copy";

        // The request is only queued here; the method returns at once and the reply reaches the
        // listener objects built with this adapter.
        IdParamRequest request = new IdParamRequest(adapter, Request.Method.POST, url,
                new ItemResponseIgnorer(adapter),
                new ItemErrorToastListener(adapter), quoteId);

        adapter.queue().add(request);
    }

    public static void sendLikeCount(TextQuotesAdapter adapter, int quoteId)
    {
        String url = "https://counter.example/admin/CountApi.php?apicall=likeplus";

        QuoteCountRequest request = new QuoteCountRequest(adapter, Request.Method.POST, url,
                new ResponseHandler(adapter),
                new ErrorToastListener(adapter), quoteId);

        adapter.queue().add(request);
    }

    public static void sendUnlikeCount(TextQuotesAdapter adapter, int quoteId)
    {
        String url = "https://counter.example/admin/CountApi.php?apicall=likeminus";

        QuoteUnlikeCountRequest request = new QuoteUnlikeCountRequest(adapter, Request.Method.POST, url,
                new QuoteUnlikeCountListener(adapter),
                new ErrorResponseHandler(adapter), quoteId);

        adapter.queue().add(request);
    }

    public static void sendDownloadCount(TextQuotesAdapter adapter, int quoteId)
    {
        String url = "https://counter.example/admin/CountApi.php?apicall=download";

        // DownloadCountRequest sends quoteId as the "id" form field, so quote 7 posts id=7.
        DownloadCountRequest request = new DownloadCountRequest(adapter, Request.Method.POST, url,
                new QuoteDownloadCountListener(adapter),
                new QuoteDownloadErrorListener(adapter), quoteId);

        adapter.queue().add(request);
    }

    @Override
    public int getItemCount()
    {
        // Counts every quote, hidden rows included.
        return quotes.size();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only reports the outcome; the save itself is not retried, so it starts on the next
        // download tap. An empty grantResults, as when the request is interrupted, counts as
        // refused.
        if (requestCode == permissionRequestCode)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(context, "Permission ok", Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(context, "Permission not allow", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
