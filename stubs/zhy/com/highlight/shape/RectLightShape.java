/*
 * Stand-in for the HighLight guide library's shape.RectLightShape: a rectangular cut-out the size
 * of the target.
 */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectLightShape extends LightShape {
    @Override
    public void draw(Canvas canvas, Paint clearPaint, RectF rect) {
        canvas.drawRect(rect, clearPaint);
    }
}
