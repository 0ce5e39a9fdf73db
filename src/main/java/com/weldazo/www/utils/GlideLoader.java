/*
 * The image loader the picture selector (FeedbackActivity) draws its thumbnails with: Glide 3,
 * centre-cropped to the cell. Not the helper library's com.zcx.helper.glide.GlideLoader.
 */
package com.weldazo.www.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
