/*
 * Clips a WebView to a rounded rectangle with a fixed 10dp radius: after the normal draw,
 * everything outside that rectangle is erased. The rectangle uses the size recorded in
 * onSizeChanged and follows the vertical scroll offset.
 */
package com.ss.union.game.sdk.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ss.union.game.sdk.common.util.DensityUtil;

public class RoundedWebView extends WebView {
    private int width;
    private int height;
    private int cornerRadius; //圆角弧度
    public RoundedWebView(Context context) {
        super(context);
    }
    public RoundedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public RoundedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * CLEAR mode zeroes every pixel the paint covers, whatever its colour.
     */
    private Paint createClearPaint() {
        Paint paint = new Paint(); //清除bitmap所在矩形四角的透明区域
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//这个模式最重要
        return paint;
    }
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            Path path = new Path(); //下面设置path填充区域为矩形以外的部分
            // INVERSE_WINDING fills everything outside the rounded rectangle, which is the part
            // that must be erased.
            path.setFillType(Path.FillType.INVERSE_WINDING);
            // The canvas is translated by the scroll, so the visible area starts at getScrollY();
            // without this offset the clipped corners would scroll away with the page.
            RectF rect = new RectF(0, getScrollY(), this.width, getScrollY() + this.height);
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);//设置path的填充区域为圆角矩形
            canvas.drawPath(path, createClearPaint());//擦除path填充区域
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        width = w;
        height = h;
        // The radius is converted to pixels here for the current density.
        cornerRadius = DensityUtil.dp2px(10f);
    }
}
