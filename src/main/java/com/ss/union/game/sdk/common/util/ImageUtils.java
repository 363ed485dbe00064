/*
 * Turns any Drawable into a Bitmap and builds rounded-corner drawables from bitmaps.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable hands back its own bitmap, so the caller shares it with the
            // drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as plain colours, report -1; Math.max keeps
        // the bitmap at least 1x1 so createBitmap does not throw.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds as a side effect, which affects later draws
        // of it elsewhere.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** The bitmap scaled to width x height with corners of the given radius. */
    public static Drawable createRoundedDrawable(Context context, Bitmap source, int width, int height, float radius) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The source is scaled to exactly width x height, so its aspect ratio is not kept; the
        // clamped shader then fills the rounded rectangle with it.
        paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(source, width, height, true),
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return new BitmapDrawable(context.getResources(), out);
    }
}
