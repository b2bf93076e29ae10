package app.cameraoverlay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * The overlay's caption: a TextView that draws a stroke of the outline colour under its text.
 */
public class OutlinedTextView extends TextView {
    public int outlineSize;
    public int outlineColor;
    public boolean drawingOutline;

    public OutlinedTextView(Context context) {
        super(context);
    }

    /** The stroke width in pixels; 0 draws no outline. */
    public void setOutlineSize(int size) {
        outlineSize = size;
        invalidate();
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlineSize > 0) {
            // The text colour is swapped for the outline pass only; invalidate is held back
            // meanwhile so the swap does not schedule another draw.
            ColorStateList textColors = getTextColors();
            Paint paint = getPaint();
            drawingOutline = true;
            setTextColor(outlineColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(outlineSize);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            drawingOutline = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }
}
