/*
 * Stand-in for ImageSelector's ImageLoader (com.yancy.imageselector): how the app draws a picture
 * from a path. The stand-in picker is the system's, which draws its own thumbnails, so it does not
 * call the loader.
 */
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
