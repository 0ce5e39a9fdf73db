/*
 * Stand-in for com.zcx.helper.photo.PhotoView of the in-house helper framework: the app only
 * creates it and loads a picture into it, so it is a plain ImageView that fits the whole picture
 * into the page (no pinch zoom).
 */
package com.zcx.helper.photo;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
