/*
 * Stand-in for the HighLight guide library's position.OnBaseCallback: places a tip layout. It gets
 * the target's rectangle in the content frame and the space right of and below it, and sets the
 * tip's left and top margins in marginInfo.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback {
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}
