/*
 * Groups what the vertical screen's cells share: the activity, dimension lookups, the UiManager
 * and one bitmap cache. checkAndLoadImage shows a cached bitmap at once. Otherwise it reads the
 * URL on AsyncTask's serial executor, checks the MD5, decodes the bytes and posts the result to
 * the main thread, where it caches the bitmap and shows it.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.axhive.logging.LogFactory;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.ui.UiManager;
import com.mirabex.tunekast3.ui.utils.Calculations;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Shared by the vertical screen's cells: sizes, fonts, colours and image loading.
 */
public class VerticalUiController {
    private MainActivity mainActivity;
    private Calculations calculations;
    private UiManager uiManager;
    /**
     * sizeOf is not overridden, so the limit counts entries: at most 20 bitmaps keyed by logical
     * name, with the least recently used evicted first.
     */
    private LruCache<String, Bitmap> carouselMasterAtlasCache = new LruCache<String, Bitmap>(20);

    public VerticalUiController(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        calculations = new Calculations(mainActivity);
        uiManager = new UiManager(mainActivity);
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public Calculations getCalculations() {
        return calculations;
    }

    public UiManager getUiManager() {
        return uiManager;
    }

    public LruCache<String, Bitmap> getCarouselMasterAtlasCache() {
        return carouselMasterAtlasCache;
    }

    /**
     * A cached bitmap is shown at once. Otherwise the URL is read off the main thread and its
     * bytes are shown only when their MD5 matches md5 (an empty md5 skips the check).
     */
    public void checkAndLoadImage(final String logicalName, final String url, final String md5,
                                  final ImageView imageView, final LruCache<String, Bitmap> cache,
                                  Drawable placeholder, final Drawable errorImage,
                                  final boolean storeInCache) {
        // The key is logicalName, not url, so two URLs loaded under one name share one cache
        // entry.
        Bitmap cached = cache.get(logicalName);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        }
        // Bound to the main looper whatever thread calls this, so the worker can hand its result
        // back to the UI.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The serial executor runs loads one at a time in submission order, so a test can wait for
        // a load by queueing a task after it.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    byte[] bytes = in.readAllBytes();
                    // Gives 32 lower-case hex digits with leading zeros kept; the compare below
                    // ignores case, so an upper-case md5 also matches.
                    String hex = String.format("%032x",
                            new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
                    if (TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(hex)) {
                        // decodeByteArray returns null for bytes it cannot decode, which then
                        // takes the same path as a failed download.
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } else {
                        LogFactory.get().i(VerticalUiController.class,
                                "MD5 mismatch for " + logicalName + ": " + hex);
                    }
                } catch (Exception e) {
                    LogFactory.get().i(VerticalUiController.class,
                            "cannot load " + logicalName + ": " + e);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread. A null result shows errorImage if one was
                        // given; otherwise the placeholder or the earlier image stays.
                        if (result != null) {
                            if (storeInCache) {
                                cache.put(logicalName, result);
                            }
                            imageView.setImageBitmap(result);
                        } else if (errorImage != null) {
                            imageView.setImageDrawable(errorImage);
                        }
                    }
                });
            }
        });
    }
}
