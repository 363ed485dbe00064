/*
 * Gives a host view rounded or circular corners: its content is drawn into an offscreen bitmap,
 * each corner is erased there, and the result is copied to the real canvas. The constructor reads
 * the radii, circle mode and border from XML attributes through ResUtils. Setters change these
 * values later, and draw() applies them on every frame. The host supplies its size and context
 * through RoundedHost, and draw() calls back into it through drawContent for the actual content. A
 * static helper also builds a rounded copy of a bitmap.
 */
package com.ss.union.game.sdk.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.ss.union.game.sdk.common.util.ResUtils;

class RoundedHelper {

    /**
     * 圆角半径
     */
    private float radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    private RoundedHost host;
    private Paint eraserPaint;
    private Paint borderPaint;
    /**
     * When true, draw() ignores the stored radii and uses half the view's width for every corner.
     */
    private boolean circle;


    public RoundedHelper(RoundedHost host, AttributeSet attrs) {
        this.host = host;
        eraserPaint = new Paint();
        eraserPaint.setColor(0xffffffff);
        eraserPaint.setAntiAlias(true);
        // This paint erases rather than paints: DST_OUT removes the destination pixels wherever a
        // corner path is filled and leaves them transparent.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // ViewGroups skip their own drawing by default, so the flag is cleared here to let the
        // host's draw pass run.
        host.setWillNotDraw(false);
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        DisplayMetrics metrics = host.getContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        if (attrs != null) {
            // The styleable array and its indices are looked up by name at runtime rather than
            // through generated R fields.
            int[] styleable = ResUtils.getResArray("styleable", "LGRoundedUI");
            TypedArray a = host.getContext().obtainStyledAttributes(attrs, styleable);
            // 获取配置的属性值
            radius = a.getDimensionPixelSize(ResUtils.getResId("styleable", "LGRoundedUI_radius"), 0);
            // Each corner defaults to the uniform radius, so setting only radius in XML rounds all
            // four corners. For example, radius 12px with topLeftRadius 0 rounds only three
            // corners.
            topLeftRadius = a.getDimensionPixelSize(ResUtils.getResId("styleable", "LGRoundedUI_topLeftRadius"), (int) radius);
            topRightRadius = a.getDimensionPixelSize(ResUtils.getResId("styleable", "LGRoundedUI_topRightRadius"), (int) radius);
            bottomLeftRadius = a.getDimensionPixelSize(ResUtils.getResId("styleable", "LGRoundedUI_bottomLeftRadius"), (int) radius);
            bottomRightRadius = a.getDimensionPixelSize(ResUtils.getResId("styleable", "LGRoundedUI_bottomRightRadius"), (int) radius);
            circle = a.getBoolean(ResUtils.getResId("styleable", "LGRoundedUI_isCircle"), false);
            int borderWidth = a.getDimensionPixelSize(ResUtils.getResId("styleable", "LGRoundedUI_borderWidth"), 0);
            int borderColor = a.getColor(ResUtils.getResId("styleable", "LGRoundedUI_borderColor"), 0xff000000);
            // A border paint exists only when a positive width is set, and drawBorder() treats a
            // null paint as no border.
            if (borderWidth > 0) {
                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);
                borderPaint.setColor(borderColor);
                borderPaint.setAntiAlias(true);
            }
        }
    }

    /**
     * 画边框
     */
    private void drawBorder(Canvas canvas) {
        if (borderPaint != null) {
            // The stroke is centred on the rectangle's edge, so the rectangle is inset by half the
            // width, rounded up. A width of 5 gives (int)(2.5+0.5) = 3, which keeps the whole
            // stroke inside the view.
            int correction = (int) (borderPaint.getStrokeWidth() / 2 + 0.5f);
            RectF rectF = new RectF(correction, correction, (float) getWidth2() - correction, (float) getHeight2() - correction);
            // Uses the uniform radius only, not the per-corner radii or circle mode.
            canvas.drawRoundRect(rectF, radius, radius, borderPaint);
        }
    }

    /**
     * Each corner method fills the region between the view's corner square and the quarter circle
     * of the given radius, then erases that region with eraserPaint.
     */
    private void drawBottomRightCorner(Canvas canvas, float cornorRadius) {
        int height = getHeight2();
        int width = getWidth2();
        Path path = new Path();
        path.moveTo(width - cornorRadius, height);
        path.lineTo(width, height);
        path.lineTo(width, height - cornorRadius);

        RectF rectF = new RectF(width - 2 * cornorRadius, height - 2
                * cornorRadius, width, height);
        // The arc starts at 0° on the circle in the bottom-right 2r square, so it joins (width,
        // height-r) to (width-r, height). Closing the path back to the start makes the filled
        // region the corner outside the arc.
        path.arcTo(rectF, 0, 90);
        path.close();
        canvas.drawPath(path, eraserPaint);
    }

    private void drawTopRightCorner(Canvas canvas, float cornorRadius) {
        int width = getWidth2();
        Path path = new Path();
        path.moveTo(width, cornorRadius);
        path.lineTo(width, 0);
        path.lineTo(width - cornorRadius, 0);

        RectF rectF = new RectF(width - 2 * cornorRadius, 0, width, 2
                * cornorRadius);
        // Starting at -90° puts the arc's first point at (width-r, 0), where the line ended, and
        // the arc sweeps to (width, r).
        path.arcTo(rectF, -90, 90);
        path.close();
        canvas.drawPath(path, eraserPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas, float cornorRadius) {
        int height = getHeight2();
        Path path = new Path();
        path.moveTo(0, height - cornorRadius);
        path.lineTo(0, height);
        path.lineTo(cornorRadius, height);
        RectF rectF = new RectF(0, height - 2 * cornorRadius, 2 * cornorRadius,
                getHeight2());
        // The arc runs from (r, height) at 90° to (0, height-r) at 180°, which closes the
        // bottom-left corner region.
        path.arcTo(rectF, 90, 90);
        path.close();
        canvas.drawPath(path, eraserPaint);
    }

    public int getWidth2() {
        return host.getWidth();
    }


    /**
     * Creates the stroke paint on the first call and afterwards only updates its width and colour,
     * so a border can be added to a view that had none in XML.
     */
    public void setBorder(int borderWidth, int borderColor) {
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
        }
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        host.invalidate();
    }

    /**
     * Sets the uniform radius and all four corner radii together, so the border and the erased
     * corners match, and then requests a redraw.
     */
    public void setRadius(int radius) {
        this.topLeftRadius = this.topRightRadius = this.bottomLeftRadius = this.bottomRightRadius =
                this.radius = radius;
        host.invalidate();
    }

    /**
     * Changes only the per-corner radii and leaves the border's radius as it was; the new values
     * show on the next draw().
     */
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
    }

    /**
     * The new mode shows on the next draw(), since no redraw is requested here.
     */
    public void setCircle2(boolean circle) {
        if (this.circle != circle) {
            this.circle = circle;
        }
    }

    /**
     * When no corner is rounded, content and border go straight to the canvas. Otherwise the
     * content is rendered to a bitmap, the corners are erased there, the bitmap is copied to the
     * canvas, and the border is drawn last so it is never erased.
     */
    public void draw(Canvas canvas) {
        int height = getHeight2();
        int width = getWidth2();
        // A view with zero width or height draws nothing, which also keeps createBitmap from being
        // called with a zero dimension.
        if (width > 0 && height > 0) {
            float leftTopCornerRadius = topLeftRadius;
            float rightTopCornerRadius = topRightRadius;
            // The local names swap left and right for the bottom corners, but each bottom corner
            // still receives its own field; for example, bottomLeftRadius reaches
            // drawBottomLeftCorner.
            float rightBottomCornerRadius = bottomLeftRadius;
            float leftBottomCornerRadius = bottomRightRadius;
            if (circle) {
                // For example, a 200x200 view gets radius 100 on every corner, which makes a full
                // circle; on a non-square view the arcs follow the width.
                leftTopCornerRadius = width / 2f;
                rightTopCornerRadius = leftTopCornerRadius;
                rightBottomCornerRadius = leftTopCornerRadius;
                leftBottomCornerRadius = leftTopCornerRadius;
            }

            // Negative radii count as no rounding.
            if (leftTopCornerRadius <= 0 && rightTopCornerRadius <= 0
                    && rightBottomCornerRadius <= 0 && leftBottomCornerRadius <= 0) {
                host.drawContent(canvas);
                drawBorder(canvas);
            } else {
                int sc = canvas.save();
                // A full-size ARGB bitmap is allocated on every draw. On a software canvas it is
                // recycled once it has been drawn.
                Bitmap bitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                // The bitmap canvas gets an isolated layer, so DST_OUT acts only on the content
                // drawn into it.
                Canvas cacheCanvas = new Canvas(bitmap);
                // 创建新图层,分步骤绘制,避免显示问题
                int count = cacheCanvas.saveLayer(0, 0, width, height, null,
                        Canvas.MATRIX_SAVE_FLAG |
                                Canvas.CLIP_SAVE_FLAG |
                                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                host.drawContent(cacheCanvas);

                drawTopLeftCorner(cacheCanvas, leftTopCornerRadius);
                drawTopRightCorner(cacheCanvas, rightTopCornerRadius);
                drawBottomLeftCorner(cacheCanvas, rightBottomCornerRadius);
                drawBottomRightCorner(cacheCanvas, leftBottomCornerRadius);

                // 恢复图层
                cacheCanvas.restoreToCount(count);
                // 将bitmap绘制到Canvas上
                canvas.drawBitmap(bitmap, 0, 0, null);
                // A software canvas has already drawn the bitmap, so it can be recycled before the
                // border is drawn. A hardware canvas only records it, so it is left to the GC.
                if (!canvas.isHardwareAccelerated()) {
                    bitmap.recycle();
                }
                drawBorder(canvas);
                // Returns the real canvas to the state saved before the bitmap path started.
                canvas.restoreToCount(sc);
            }
        }
    }

    private void drawTopLeftCorner(Canvas canvas, float cornorRadius) {
        Path path = new Path();
        path.moveTo(0, cornorRadius);
        path.lineTo(0, 0);
        path.lineTo(cornorRadius, 0);
        RectF rectF = new RectF(0, 0, 2 * cornorRadius, 2 * cornorRadius);
        // With r = 20, the arc in the square (0,0,40,40) runs from (20,0) at -90° back through 90°
        // to (0,20).
        path.arcTo(rectF, -90, -90);
        path.close();
        canvas.drawPath(path, eraserPaint);
    }

    /**
     * 生成圆角图片
     */
    public static Bitmap toRoundedBitmap(Bitmap source, int rx, int ry) {
        // Returns a new ARGB bitmap the size of source. A rounded rectangle with radii rx and ry
        // is drawn as a mask, then the source is drawn with SRC_IN, so only its pixels inside the
        // mask remain; source itself is not modified.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int sc = canvas.save();
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        paint.setAntiAlias(true);
        // Clears the bitmap to fully transparent, so pixels outside the mask stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, rx, ry, paint);
        //设置Xfermode 的 Mode为SRC_IN。
        //SRC_IN，在遮罩层范围内只显示bitmap。
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restoreToCount(sc);
        return bitmap;
    }

    public int getHeight2() {
        return host.getHeight();
    }


    /**
     * 需要这个控件的宿主实现此方法
     */
    public interface RoundedHost {
        /**
         * Implemented by the view that owns the helper; size, context, invalidate and
         * setWillNotDraw match View's own methods. drawContent is called from draw(), so calling
         * back into draw() from it would recurse.
         */
        RoundedHelper getRoundedUI();

        int getWidth();

        int getHeight();

        /**
         * 绘制View内容
         */
        void drawContent(Canvas canvas);

        /**
         * @param radius px
         */
        void setRadius(int radius);

        void invalidate();

        Context getContext();

        void setWillNotDraw(boolean willNotDraw);

        void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight);

        void setCircle(boolean circle);
    }
}
