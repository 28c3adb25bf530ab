/*
 * Binds a mixed list of entries into RecyclerView rows of three kinds, chosen by each entry's type
 * string: text quote cards, image quotes and stories. Each bind reads the favorites database to
 * set the like or bookmark state, then attaches click handlers that copy, share, download, open a
 * detail screen or toggle a favorite. Most of these actions also POST the entry id to a counter
 * endpoint through one lazily made Volley queue; the reply is ignored and any error is shown as a
 * toast. Sharing renders or loads a bitmap and passes it to saveShareImage, which writes a PNG to
 * app storage and returns a FileProvider Uri for the chooser. Image downloads run in an AsyncTask
 * so the network fetch and file write stay off the main thread.
 */
package app.quotes;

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
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.bralarex.motivationalquotesinhindi.R;
import com.bralarex.motivationalquotesinhindi.more.QuotesMakerActivity;
import com.bralarex.motivationalquotesinhindi.more.SquareRelativeLayout;
import com.bralarex.motivationalquotesinhindi.more.StoryViewActivity;
import com.bralarex.motivationalquotesinhindi.ui.FavoriteActivity;
import com.bralarex.motivationalquotesinhindi.ui.ImageViewActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements the permission result callback so that it can react to the storage request made from
 * the download button, using permissionRequestCode to recognise its own request.
 */
public class QuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Used to inflate rows, show toasts and start activities. The download path casts it to
     * Activity to request permission, so it must be an Activity whenever that path can run.
     */
    public Context context;
    /**
     * The list is kept as given, not copied. Position lookups in getItemViewType and
     * onBindViewHolder read it directly, so any change to it must be followed by the matching
     * notify call.
     */
    public List<FavoriteEntry> items;

    /**
     * Stays null until the first background tap on a text card. Each tap then refills it with the
     * same ten drawables.
     */
    public int [] backgroundImages;
    /**
     * Shared by every text row, so the cycle carries over between cards. For example, after three
     * taps on one card the index is 3, and the next tap on a different card shows the fourth
     * image, not the first.
     */
    public int backgroundIndex = 0;
    /**
     * Passed to every requestPermissions call here and checked first in
     * onRequestPermissionsResult, so results carrying any other code are ignored.
     */
    public int permissionRequestCode = 1;
    /**
     * Appended after the app link label in copied text and in the shared text of image and
     * text-card shares.
     */
    public String appShareLink = "https://link.example/quotes-app";
    /**
     * Holds the current Picasso target from the moment the load starts. A later share replaces it,
     * and the earlier target is then no longer held here.
     */
    public Target shareTarget;
    /**
     * Null until queue() is first called. Use queue() to reach it rather than the field, because
     * the field may still be null.
     */
    public RequestQueue requestQueue;
    /** The adapter's one request queue for its counters, made on the first request. */
    public RequestQueue queue() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        return requestQueue;
    }

    /**
     * The list and context are stored as they are. The request queue and background images are
     * made later, on first use.
     */
    public QuotesAdapter(List<FavoriteEntry> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Maps the entry's type string to a view type: "text" gives 0, "image" gives 1, and any other
     * value gives 2, which is shown as a story. A null type throws NullPointerException, because
     * equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).type.equals("text")) {
            return 0;
        } else {
            if (items.get(position).type.equals("image")) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so it reflects whatever the shared list holds at the time of
        // the call.
        return items.size();
    }

    /**
     * Writes the bitmap as a PNG with a millisecond timestamp name, such as
     * share_image_1700000000000.png, into the app's external pictures folder. It returns a content
     * Uri that other apps can read once they are given the grant flag. If the write fails it
     * returns null, and callers then pass that null to the share intent as the stream. The files
     * are never deleted here.
     */
    public Uri saveShareImage(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // FileProvider only accepts this authority if it matches a provider declared for the
            // app, and only for files under a path that provider exposes. Otherwise it throws
            // IllegalArgumentException, which this catch does not handle.
            bmpUri = FileProvider.getUriForFile(context, "com.bralarex.motivationalquotesinhindi.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_quotes_text, parent, false);
            return new TextViewHolder(view);
        } else {
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_quotes_image, parent, false);
                return new ImageViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_story, parent, false);
                return new StoryViewHolder(view);
            }
        }
        return null;
    }

    /**
     * POSTs the entry id as the form field "id" to the share counter. Static, so the caller passes
     * in the adapter that supplies both the queue and the context for the error toast. It sends
     * the request and returns at once.
     */
    public static void sendShareCount(QuotesAdapter quotesAdapter, final int id) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/CountApi.php?apicall=share", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //empty method
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or server error becomes a short toast of the error text, and the
                // request is not retried.
                Toast.makeText(quotesAdapter.context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(id));
                return hashMap;

            }
        };
        quotesAdapter.queue().add(request);
    }

    /**
     * Same as sendShareCount, but it reports a download. Callers send it before the save is tried,
     * so a save that later fails is still counted.
     */
    public static void sendDownloadCount(QuotesAdapter quotesAdapter, final int id) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/CountApi.php?apicall=download", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //empty method
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(quotesAdapter.context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(id));
                return hashMap;

            }
        };
        quotesAdapter.queue().add(request);
    }

    /**
     * Same pattern, reporting a like. The favorite toggles call it after inserting the entry into
     * the local database.
     */
    public static void sendLikeCount(QuotesAdapter quotesAdapter, final int id) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/CountApi.php?apicall=likeplus", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //empty method
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(quotesAdapter.context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(id));
                return hashMap;

            }
        };
        quotesAdapter.queue().add(request);
    }

    /**
     * Same pattern, reporting an unlike. The favorite toggles call it after deleting the entry
     * from the local database.
     */
    public static void sendUnlikeCount(QuotesAdapter quotesAdapter, final int id) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/CountApi.php?apicall=likeminus", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //empty method
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(quotesAdapter.context, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", String.valueOf(id));
                return hashMap;

            }
        };
        quotesAdapter.queue().add(request);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FavoriteEntry item = items.get(position);
        if (holder instanceof TextViewHolder) {
            final TextViewHolder textViewHolder = (TextViewHolder) holder;
            // These three visibility calls undo whatever state a recycled holder had, so every
            // text card starts with its background shown and the image hidden.
            textViewHolder.backgroundLayout.setVisibility(View.VISIBLE);
            textViewHolder.image.setVisibility(View.GONE);
            textViewHolder.parentView.setVisibility(View.VISIBLE);
            textViewHolder.quoteText.setText(item.text);
            // A recycled row shows the unsaved download icon again.
            textViewHolder.downloadButton.setImageResource(android.R.drawable.ic_menu_save);
            // Restores the entry's own color each time the row is bound, which replaces any tapped
            // background image. Color.parseColor throws IllegalArgumentException on text it cannot
            // parse, such as an empty string.
            textViewHolder.backgroundLayout.setBackgroundColor(Color.parseColor(item.bgcolor));

            // Opens the quote maker with the raw quote text under the "quote" extra.
            textViewHolder.makerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuotesMakerActivity.class);
                    intent.putExtra("quote", item.text);
                    context.startActivity(intent);
                }
            });

            // Each tap puts the next of the ten drawables behind the text, in place of the color
            // background.
            textViewHolder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backgroundImages = new int[]{
                            R.drawable.img1,
                            R.drawable.img2,
                            R.drawable.img3,
                            R.drawable.img4,
                            R.drawable.img5,
                            R.drawable.img6,
                            R.drawable.img7,
                            R.drawable.img8,
                            R.drawable.img9,
                            R.drawable.img10
                    };
                    // The image is shown before the index moves on, so the first tap shows img1.
                    textViewHolder.backgroundLayout.setBackgroundResource(backgroundImages[backgroundIndex]);
                    backgroundIndex++;
                    // Wraps the index back to the start. For example, at index 9 the tap shows
                    // img10, the index becomes 10, which equals the length, and it resets to 0.
                    if (backgroundIndex == backgroundImages.length) {
                        backgroundIndex = 0;
                    }
                }
            });

            //favorite check
            int id = item.id;
            // A count of exactly 1 means the entry is saved as a favorite. This sets the heart
            // state for the row being bound.
            if (FavoriteActivity.database.favoriteDao().countById(id) == 1) {
                textViewHolder.favoriteButton.setLiked(true);
            } else {
                textViewHolder.favoriteButton.setLiked(false);
            }

            // Both callbacks act the same way. They ignore the button's own state and let the
            // database decide: if the entry is not saved they insert it, mark it liked and report
            // a like; if it is saved they delete it, unmark it and report an unlike.
            textViewHolder.favoriteButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    int id = item.id;
                    if (FavoriteActivity.database.favoriteDao().countById(id) != 1) {
                        textViewHolder.favoriteButton.setLiked(true);
                        FavoriteActivity.database.favoriteDao().insert(item);
                        //like plus
                        sendLikeCount(QuotesAdapter.this, id);
                    } else {
                        textViewHolder.favoriteButton.setLiked(false);
                        FavoriteActivity.database.favoriteDao().delete(item);
                        sendUnlikeCount(QuotesAdapter.this, id);
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    int id = item.id;
                    if (FavoriteActivity.database.favoriteDao().countById(id) != 1) {
                        textViewHolder.favoriteButton.setLiked(true);
                        FavoriteActivity.database.favoriteDao().insert(item);
                        sendLikeCount(QuotesAdapter.this, id);
                    } else {
                        textViewHolder.favoriteButton.setLiked(false);
                        FavoriteActivity.database.favoriteDao().delete(item);
                        sendUnlikeCount(QuotesAdapter.this, id);
                    }
                }
            });

            // Copies the displayed text, not item.text, followed by a blank line, the app link
            // label, " : ", a newline, the link and a trailing " \n". It then toasts and reports a
            // copy count.
            textViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    StringBuilder result = new StringBuilder();
                    result.append(textViewHolder.quoteText.getText());
                    result.append("\n\n");
                    result.append(context.getString(R.string.strAppLink));
                    result.append(" : \n");
                    result.append(appShareLink);
                    result.append(" \n");
                    String shareBody = result.toString();
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("shayari", shareBody));
                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                    final int id = item.id;
                    StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/CountApi.php?apicall=copy", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            //empty method
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", String.valueOf(id));
                            return hashMap;

                        }
                    };
                    // Reached only after the clipboard is set, so a copy is counted even if the
                    // request later fails.
                    queue().add(request);
                }
            });

            // Shows the share options menu. The share count is sent as soon as the menu opens,
            // before and whether or not the user picks an option.
            textViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PopupMenu popupMenu = new PopupMenu(context, textViewHolder.shareButton);
                    // The listener keeps this item and holder, so the chosen option renders from
                    // the card that is showing now.
                    popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(item, textViewHolder));
                    popupMenu.inflate(R.menu.menu_item);
                    // Makes the share-with-background entry visible whatever the menu resource
                    // sets for it.
                    popupMenu.getMenu().findItem(R.id.share_image_with_background).setVisible(true);
                    popupMenu.show();
                    sendShareCount(QuotesAdapter.this, item.id);
                }

            });

            // Saves the rendered quote card as a JPEG in the shared pictures location, or, before
            // Android 10, asks for write permission if it is not yet granted.
            textViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sent before the permission check, so the count goes up even when the code
                    // below only asks for permission and saves nothing.
                    sendDownloadCount(QuotesAdapter.this, item.id);

                    // From Android 10 the MediaStore save needs no permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        // The watermark is visible only while the card is drawn into the bitmap.
                        // It is hidden again once the save attempt ends, whether the save worked
                        // or not.
                        textViewHolder.watermarkImage.setVisibility(View.VISIBLE);
                        // The bitmap matches the card's current laid-out size. If the width or
                        // height is 0, createBitmap throws IllegalArgumentException.
                        final Bitmap bmp = Bitmap.createBitmap(textViewHolder.backgroundLayout.getWidth(), textViewHolder.backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmp);
                        textViewHolder.backgroundLayout.draw(canvas);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            final ContentResolver resolver = context.getContentResolver();
                            final ContentValues contentValues = new ContentValues();
                            // A millisecond timestamp, such as 1700000000000.jpg, makes each saved
                            // file name distinct from the last.
                            String name = System.currentTimeMillis() + ".jpg";
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                            // The relative path puts the image in the shared Pictures collection,
                            // with no folder of its own.
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                            // insert can return null. requireNonNull below then throws
                            // NullPointerException, which counts as a failed save.
                            final Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            // try-with-resources closes the stream again after the explicit close.
                            // A second close of an output stream has no further effect.
                            try (OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri))) {
                                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                                fos.close();
                                Toast.makeText(context, "File Saved", Toast.LENGTH_SHORT).show();
                                textViewHolder.downloadButton.setImageResource(R.drawable.ic_menu_check);
                            } catch (final FileNotFoundException | NullPointerException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(context, R.string.strNotSaved, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // Before Android 10 the file goes to a "Quotes Guru" folder at the
                            // root of external storage, the same folder that ImageDownloadTask
                            // uses.
                            String folder_main = "/Quotes Guru";
                            File file = new File(Environment.getExternalStorageDirectory() + folder_main);
                            // The boolean from mkdir is not checked. If the folder already exists
                            // it returns false, and writing the file into it still works.
                            file.mkdir();
                            String fileName = String.format("%d.jpg", System.currentTimeMillis());
                            final File outFile = new File(file, fileName);
                            try (FileOutputStream fileOutputStream = new FileOutputStream(outFile)) {
                                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
                                textViewHolder.downloadButton.setImageResource(R.drawable.ic_menu_check);
                                // The scan broadcast makes the new file appear in gallery apps,
                                // which would not index it on their own straight away.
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
                        textViewHolder.watermarkImage.setVisibility(View.INVISIBLE);
                    } else {
                        // If the user has declined the permission before, a dialog explains why
                        // first. Only the dialog's Ok button then sends the request.
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            alertDialog.setTitle("Permission needed");
                            alertDialog.setMessage("This permission is needed");
                            PermissionRequestListener listener = new PermissionRequestListener();
                            alertDialog.setPositiveButton("Ok", listener);
                            DismissDialogListener dismissDialogListener = new DismissDialogListener();
                            alertDialog.setNegativeButton("cancel", dismissDialogListener);
                            alertDialog.create().show();
                        } else {
                            // The first time, or once the system stops offering a rationale, the
                            // request is made directly. The result goes to
                            // onRequestPermissionsResult under permissionRequestCode.
                            ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
                        }
                    }
                }

                // Dialog Ok handler: it makes the same permission request as the direct path, with
                // the same request code.
                class PermissionRequestListener implements DialogInterface.OnClickListener {
                    PermissionRequestListener() {
                    }

                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
                    }
                }

                // Dialog cancel handler: it only closes the dialog, and no permission request is
                // made.
                class DismissDialogListener implements DialogInterface.OnClickListener {
                    DismissDialogListener() {
                    }

                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }

            });

        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Keeps the download button visible, since the holder may be a recycled one.
            imageViewHolder.downloadButton.setVisibility(View.VISIBLE);
            // With DiskCacheStrategy.ALL, Glide caches both the downloaded source and the resized
            // image, so scrolling back to a row does not fetch it again.
            Glide.with(context).load(item.image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewHolder.image);

            int id = item.id;
            // Sets the heart from the database, using the same rule as the text card: a count of 1
            // means saved.
            if (FavoriteActivity.database.favoriteDao().countById(id) == 1) {
                imageViewHolder.favoriteButton.setLiked(true);
            } else {
                imageViewHolder.favoriteButton.setLiked(false);
            }

            //on favorite button clicked
            imageViewHolder.favoriteButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    int id = item.id;
                    if (FavoriteActivity.database.favoriteDao().countById(id) != 1) {
                        imageViewHolder.favoriteButton.setLiked(true);
                        FavoriteActivity.database.favoriteDao().insert(item);
                        //like plus
                        sendLikeCount(QuotesAdapter.this, id);
                    } else {
                        imageViewHolder.favoriteButton.setLiked(false);
                        FavoriteActivity.database.favoriteDao().delete(item);
                        sendUnlikeCount(QuotesAdapter.this, id);
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    int id = item.id;
                    if (FavoriteActivity.database.favoriteDao().countById(id) != 1) {
                        imageViewHolder.favoriteButton.setLiked(true);
                        FavoriteActivity.database.favoriteDao().insert(item);
                        sendLikeCount(QuotesAdapter.this, id);
                    } else {
                        imageViewHolder.favoriteButton.setLiked(false);
                        FavoriteActivity.database.favoriteDao().delete(item);
                        sendUnlikeCount(QuotesAdapter.this, id);
                    }
                }
            });

            //download button
            imageViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counts the download, then starts the background task with the image link as
                    // its only parameter.
                    sendDownloadCount(QuotesAdapter.this, item.id);
                    // An AsyncTask instance can run only once, so each click creates a new task.
                    new ImageDownloadTask().execute(new String[]{item.image});
                }
            });

            //Share Image
            imageViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picasso holds targets weakly: shareTarget keeps this one until the load ends.
                    Picasso.get().load(item.image).into(shareTarget = new AppLinkShareTarget());
                    sendShareCount(QuotesAdapter.this, item.id);
                }
            });

            //on image clicked
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = item.id;
                    StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/ViewApi.php?apicall=quotesimageview", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            //empty method
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", String.valueOf(id));
                            return hashMap;

                        }
                    };
                    queue().add(request);
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("id", item.id);
                    intent.putExtra("name", item.prname);
                    intent.putExtra("cname", item.cname);
                    intent.putExtra("type", item.type);
                    intent.putExtra("bgcolor", item.bgcolor);
                    intent.putExtra("image", item.image);
                    intent.putExtra("text", item.text);
                    intent.putExtra("author", item.author);
                    context.startActivity(intent);
                }
            });

        } else {
            // Story rows reuse the entry fields: cname is the category, bgcolor holds the date
            // text and prname holds the title.
            final StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
            storyViewHolder.categoryText.setText(item.cname);
            storyViewHolder.dateText.setText(item.bgcolor);
            storyViewHolder.titleText.setText(item.prname);
            final int id = item.id;
            // The bookmark icon shows whether the story is saved. The filled icon means a count of
            // 1 in the favorites database.
            if (FavoriteActivity.database.favoriteDao().countById(id) == 1) {
                storyViewHolder.saveButton.setImageResource(R.drawable.ic_baseline_bookmark_24);
            } else {
                storyViewHolder.saveButton.setImageResource(R.drawable.ic_baseline_bookmark_24_white);
            }
            //on share button clicked
            storyViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/ViewApi.php?apicall=storyshare", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            //empty method
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", String.valueOf(id));
                            return hashMap;

                        }
                    };
                    queue().add(request);
                    Picasso.get().load(item.image).into(shareTarget = new QuoteShareTarget(item));
                }
            });

            //on story clicked
            storyViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/ViewApi.php?apicall=storyview", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            //empty method
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", String.valueOf(id));
                            return hashMap;

                        }
                    };
                    queue().add(request);
                    Intent intent = new Intent(context, StoryViewActivity.class);
                    intent.putExtra("id", item.id);
                    intent.putExtra("catid", item.author);
                    intent.putExtra("catname", item.cname);
                    intent.putExtra("title", item.prname);
                    intent.putExtra("date", item.bgcolor);
                    intent.putExtra("image", item.image);
                    intent.putExtra("text", item.text);
                    context.startActivity(intent);
                }
            });

            // The placeholder appears until Glide finishes loading. A recycled holder therefore
            // never shows the previous story's image in the meantime.
            Glide.with(context).load(item.image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.image_2).into(storyViewHolder.storyImage);

            //Saved to favorite list
            storyViewHolder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FavoriteEntry entry = new FavoriteEntry();
                    FavoriteEntry shayari=item;
                    int id = shayari.id;
                    String title = shayari.prname;
                    String category = shayari.cname;
                    String type = shayari.type;
                    String detail = shayari.bgcolor;
                    String image = shayari.image;
                    String text = shayari.text;
                    String author = shayari.author;
                    entry.id = id;
                    entry.image = image;
                    entry.prname = title;
                    entry.cname = category;
                    entry.type = type;
                    entry.bgcolor = detail;
                    entry.text = text;
                    entry.author = author;
                    //if the story is not saved already add to favorite otherwise delete from favorite
                    if (FavoriteActivity.database.favoriteDao().countById(id) != 1) {
                        storyViewHolder.saveButton.setImageResource(R.drawable.ic_baseline_bookmark_24);
                        FavoriteActivity.database.favoriteDao().insert(entry);
                        Toast.makeText(context, R.string.strFavorite, Toast.LENGTH_SHORT).show();
                        StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/ViewApi.php?apicall=storylikeplus", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                //empty method
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(id));
                                return hashMap;

                            }
                        };
                        queue().add(request);
                    } else {
                        storyViewHolder.saveButton.setImageResource(R.drawable.ic_baseline_bookmark_24_white);
                        FavoriteActivity.database.favoriteDao().delete(entry);
                        StringRequest request = new StringRequest(Request.Method.POST, "https://quotes-api.example/app/quotesinhindi/admin/ViewApi.php?apicall=storylikeminus", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                //empty method
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("id", String.valueOf(id));
                                return hashMap;

                            }
                        };
                        queue().add(request);
                    }
                }
            });
        }
    }

    /**
     * Raw AsyncTask: params arrive as Object[] holding a single URL string, and the result tells
     * whether the image was saved.
     */
    public class ImageDownloadTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] objects) {
            // execute(new String[]{...}) passes that String array itself as the varargs array, so
            // the runtime type is String[] and this cast succeeds.
            String [] myTaskParams = (String[]) objects;
            URL url = null;
            try {
                url = new URL(myTaskParams[0]);
            } catch (MalformedURLException e) {
                // A malformed link has nothing to fetch: the save fails.
                e.printStackTrace();
                return false;
            }
            Bitmap bmp = null;
            try {
                // The connection is wrapped for Firebase Performance monitoring before it is read.
                // decodeStream returns null for data it cannot decode, and the check below handles
                // that case.
                bmp = BitmapFactory.decodeStream(((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream());
            } catch (IOException e) {
                // A failed fetch leaves bmp null, so the task returns false just below and writes
                // no file.
                e.printStackTrace();
            }
            // Nothing to save: no file or media entry is made for a picture that did not load.
            if (bmp == null) return false;
            // The PNG is written into the same "Quotes Guru" folder at the root of external
            // storage that the text cards use before Android 10.
            String folder_main = "/Quotes Guru";
            File file = new File(Environment.getExternalStorageDirectory() + folder_main);
            file.mkdir();
            // The millisecond timestamp name, such as 1700000000000.png, keeps a new download from
            // replacing an earlier one.
            File outFile = new File(file, String.valueOf(System.currentTimeMillis()) + ".png");
            // Any failure here makes the result false; the stream is closed either way.
            try (FileOutputStream outputStream = new FileOutputStream(outFile)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // Asks the media scanner to index the new file so it shows up in the gallery. The
                // callback given here does nothing.
                MediaScannerConnection.scanFile(context, new String[]{outFile.getAbsolutePath()}, null, new MediaScanListener());
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Runs on the main thread after doInBackground. The toast says whether the save worked.
         */
        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The result arrives as an Object, so Boolean.TRUE.equals is used to test it: true
            // picks the downloaded message, and false or null picks the not-saved message.
            Toast.makeText(context, context.getString(Boolean.TRUE.equals(o) ? R.string.strDownload : R.string.strNotSaved), Toast.LENGTH_SHORT).show();
        }

        /**
         * Completion callback for the media scan. It has no body, so nothing happens when the scan
         * ends.
         */
        class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        }
    }

    //TextViewHolder class
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView quoteText;
        public ImageView image;
        public RelativeLayout backgroundLayout;
        public SquareRelativeLayout parentView;
        public ImageButton downloadButton;
        public ImageButton copyButton;
        public LikeButton favoriteButton;
        public ImageButton shareButton;
        public ImageView watermarkImage;
        public ImageView makerButton;

        /**
         * Looks up each child view once, so binding does not search the row again. An id that is
         * missing from the inflated layout leaves its field null, and bind then fails when it uses
         * that field.
         */
        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            quoteText = itemView.findViewById(R.id.shayariText);
            image = itemView.findViewById(R.id.shayariImage);
            backgroundLayout = itemView.findViewById(R.id.textBg);
            downloadButton = itemView.findViewById(R.id.downBtn);
            copyButton = itemView.findViewById(R.id.copyBtn);
            favoriteButton = itemView.findViewById(R.id.favoriteBtn);
            shareButton = itemView.findViewById(R.id.shareToAll);
            watermarkImage = itemView.findViewById(R.id.tv_quotes_watermark);
            makerButton = itemView.findViewById(R.id.quote_maker);
            parentView = itemView.findViewById(R.id.layout_quotes_parent_view2);
        }
    }

    //ImageViewHolder class
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageButton downloadButton;
        public LikeButton favoriteButton;
        public ImageButton shareButton;

        /**
         * Holds the four views that an image row binds. image is loaded by Glide, and the three
         * buttons get fresh listeners on every bind.
         */
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.shayariImage);
            downloadButton = itemView.findViewById(R.id.downBtn);
            favoriteButton = itemView.findViewById(R.id.favoriteBtn);
            shareButton = itemView.findViewById(R.id.shareToAll);
        }
    }

    //StoryViewHolder class
    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView storyImage;
        public ImageView shareButton;
        public ImageView saveButton;
        public View parentLayout;
        public TextView categoryText;
        public TextView dateText;
        public TextView titleText;

        /**
         * Holds the views that a story row binds. parentLayout takes the row click that opens the
         * story screen.
         */
        public StoryViewHolder(@NonNull View itemView) {
            super(itemView);
            storyImage = itemView.findViewById(R.id.storyImage);
            shareButton = itemView.findViewById(R.id.iv_share);
            saveButton = itemView.findViewById(R.id.iv_save);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
            categoryText = itemView.findViewById(R.id.storyCategory);
            dateText = itemView.findViewById(R.id.storyDate);
            titleText = itemView.findViewById(R.id.storyTitle);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionRequestCode) {
            return;
        }
        // grantResults can be empty when the request is interrupted, so the length check comes
        // before index 0 is read.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "Permission ok", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Permission not allow", Toast.LENGTH_SHORT).show();
        }
    }

    //Share image of a quote with the app link
    class AppLinkShareTarget implements Target {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Uri bmpUri = saveShareImage(bitmap);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            sendIntent.setType("image/*");
            StringBuilder result = new StringBuilder();
            result.append(context.getString(R.string.strAppLink));
            result.append(" : \n");
            result.append(appShareLink);
            sendIntent.putExtra(Intent.EXTRA_TEXT, result.toString());
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(Intent.createChooser(sendIntent, "Share Via"));
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    //Share Image target
    class QuoteShareTarget implements Target {
        /**
         * The story whose title goes into the shared text.
         */
        private FavoriteEntry item;

        public QuoteShareTarget(FavoriteEntry item) {
            this.item = item;
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Uri bmpUri = saveShareImage(bitmap);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            StringBuilder result = new StringBuilder();
            result.append(item.prname);
            result.append("\n\n");
            result.append(context.getString(R.string.strAppLink));
            result.append(" :");
            sendIntent.putExtra(Intent.EXTRA_TEXT, result.toString());
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Write access is granted along with read access on the shared Uri.
            sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            context.startActivity(Intent.createChooser(sendIntent, "Share Via"));

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    //Menu item Click Listener
    class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        /**
         * The entry whose text the text-only option shares.
         */
        private FavoriteEntry item;
        /**
         * The card whose views are drawn into the shared image.
         */
        private TextViewHolder textViewHolder;

        public MenuItemClickListener(FavoriteEntry item, TextViewHolder textViewHolder) {
            this.item = item;
            this.textViewHolder = textViewHolder;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            if (menuItem.getItemId() == R.id.sub_image) {
                // Drawn from the views as they look now, including any background image picked by
                // tapping. A width or height of 0 makes createBitmap throw
                // IllegalArgumentException.
                Bitmap bmp = Bitmap.createBitmap(textViewHolder.backgroundLayout.getWidth(), textViewHolder.backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                textViewHolder.backgroundLayout.draw(canvas);
                // If saving the file fails, the Uri is null and the chooser opens with no image
                // stream.
                Uri bmpUri = saveShareImage(bmp);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                StringBuilder result = new StringBuilder();
                result.append(textViewHolder.quoteText.getText());
                result.append("\n\n");
                result.append(context.getString(R.string.strAppLink));
                result.append(" : \n");
                result.append(appShareLink);
                sendIntent.putExtra(Intent.EXTRA_TEXT, result.toString());
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                context.startActivity(Intent.createChooser(sendIntent, "Share Via"));

            } else if (menuItem.getItemId() == R.id.share_image_with_background) {
                // parentView encloses the text area, so this image holds the whole card rather
                // than only backgroundLayout.
                Bitmap bmp = Bitmap.createBitmap(textViewHolder.parentView.getWidth(), textViewHolder.parentView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                textViewHolder.parentView.draw(canvas);
                Uri bmpUri = saveShareImage(bmp);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
                StringBuilder result = new StringBuilder();
                result.append(textViewHolder.quoteText.getText());
                result.append("\n\n");
                result.append(context.getString(R.string.strAppLink));
                result.append(" : \n");
                result.append(appShareLink);
                sendIntent.putExtra(Intent.EXTRA_TEXT, result.toString());
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                context.startActivity(Intent.createChooser(sendIntent, "Share Via"));

            } else if (menuItem.getItemId() == R.id.sub_text) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, item.text);
                context.startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
            // Returns false, meaning the click is not marked as handled, even when one of the
            // three branches above ran.
            return false;
        }
    }
}
