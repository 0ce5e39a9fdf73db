/*
 * One-line Glide 3 loads for list rows and profile screens. Each takes the ImageView first and
 * loads a URL or a local file path into it; the placeholder (where given) shows while loading and
 * stays when the load fails. The rect variants keep the ImageView's own scaleType; the circle
 * variant crops the picture to a centred circle.
 */
package com.weldazo.www.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideBindAdapter {

    public static void loadCircleImage(final ImageView imageView, int placeholderRes, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }

    /**
     * placeholder may be null for none.
     */
    public static void loadRectImage(ImageView imageView, Drawable placeholder, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static void loadRectImageNoHolder(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    public static void loadRectResImage(ImageView imageView, int placeholderRes, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
