/*
 * Stand-in for html-textview's HtmlTextView (org.sufficientlysecure.htmltextview). The app only
 * declares it in a layout and binds it as a field, calling no member of its own, so it is a plain
 * TextView.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
