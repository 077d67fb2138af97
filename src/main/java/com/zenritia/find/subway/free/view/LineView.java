/*
 * Draws one station marker on a vertical route line: a segment above and one below a dot at the
 * center. Either segment can be hidden for end stations, and then the dot is drawn larger and
 * filled. The color comes from the linecolor attribute, with opaque red as default, or from
 * setLinecolor, and each setter calls invalidate to redraw.
 */
package com.zenritia.find.subway.free.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zenritia.find.subway.shanghai.free.R;

public class LineView extends View {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path path = new Path();
    int lineColor;
    boolean hideTop;
    boolean hideBottom;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.lineview);
        lineColor = array.getColor(R.styleable.lineview_linecolor, 0xffff0000);
        Log.i("type", "" + array.getIndexCount());
        hideTop = false;
        hideBottom = false;
        // The TypedArray must be recycled once the color has been read.
        array.recycle();
    }

    /**
     * Reads no attributes, so lineColor stays 0 until setLinecolor is called.
     */
    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSegments(boolean hideTop, boolean hideBottom) {
        this.hideTop = hideTop;
        this.hideBottom = hideBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        Log.i(hideTop + "", hideBottom + "");
        // The path is reused across draws, so it is reset first to keep segments from piling up.
        path.reset();
        if (!hideTop) {
            path.moveTo(getWidth() / 2, 0);
            // The segments stop 9 px from the center to leave room for the dot. For a height of
            // 60, the top runs from 0 to 21, the dot sits at 30, and the bottom runs from 39 to
            // 60.
            path.lineTo(getWidth() / 2, getHeight() / 2 - 9);
        }
        if (!hideBottom) {
            path.moveTo(getWidth() / 2, getHeight() / 2 + 9);
            path.lineTo(getWidth() / 2, getHeight());
        }
        canvas.drawPath(path, paint);
        float cx = getWidth() / 2;
        float cy = getHeight() / 2;
        float r = 8;
        // end stations get a larger filled dot
        if (hideBottom || hideTop) {
            // Middle stations keep the stroke style and get a hollow ring of radius 8.
            paint.setStyle(Paint.Style.FILL);
            r = 10;
        }
        canvas.drawCircle(cx, cy, r, paint);
    }

    public void setLinecolor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

}
