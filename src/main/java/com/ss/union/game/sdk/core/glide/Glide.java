/*
 * Image loader with chained setters: with returns a new instance, the setters record URL,
 * placeholder, error image and scaling, and into applies scaling and placeholder at once,
 * downloads on ExecutorUtils.EXECUTOR through HttpClient, decodes with BitmapFactory, then sets
 * the bitmap or the error image on the main thread.
 */
package com.ss.union.game.sdk.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ss.union.game.sdk.common.util.ExecutorUtils;
import com.ss.union.game.sdk.common.util.ThreadHelper;

import app.net.callback.HttpClient;
import app.net.response.RawResponse;

/**
 * Loads a picture from a URL into an ImageView through the networking layer: decoded off the main
 * thread, set on it.
 */
public class Glide {
    private String url;
    /**
     * Resource ids where 0 means none, so into skips the placeholder or the error image.
     */
    private int placeholderId;
    private int errorId;
    private boolean centerInside;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public Glide error(int resId) {
        this.errorId = resId;
        return this;
    }

    public Glide centerInside() {
        this.centerInside = true;
        return this;
    }

    public void into(final ImageView view) {
        // into touches the view before handing off to the executor, so it must be called on the
        // main thread.
        if (centerInside) {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        ExecutorUtils.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Any exception, from the request or the decode, leaves bitmap null and falls
                // through to the error image.
                try {
                    RawResponse response = HttpClient.newGetRequest(url).executeRaw().data;
                    if (response != null) {
                        // decodeStream returns null for data that is not an image, which takes the
                        // same error path.
                        bitmap = BitmapFactory.decodeStream(response.openStream());
                        response.close();
                    }
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                ThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (errorId != 0) {
                            view.setImageResource(errorId);
                        }
                    }
                });
            }
        });
    }
}
