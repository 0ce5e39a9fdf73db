/*
 * Stand-in for the HighLight guide library's shape.LightShape: the shape cut out of the dimmed
 * overlay around a target. The paint clears what it draws.
 */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class LightShape {
    public abstract void draw(Canvas canvas, Paint clearPaint, RectF rect);
}
