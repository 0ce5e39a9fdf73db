/*
 * Stand-in for com.zcx.helper.glide.GlideLoader of the in-house helper framework: a singleton
 * that loads an image URL into an ImageView over Glide 3, with an optional placeholder (also used
 * when the load fails) and an optional bitmap transformation.
 */
package com.zcx.helper.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

public class GlideLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    private GlideLoader() {
    }

    public void get(String url, ImageView imageView) {
        get(imageView.getContext(), url, imageView);
    }

    public void get(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void get(String url, ImageView imageView, int placeholder) {
        request(url, imageView, placeholder).into(imageView);
    }

    @SuppressWarnings("unchecked")
    public void get(String url, ImageView imageView, int placeholder, Transformation<Bitmap> transformation) {
        request(url, imageView, placeholder).bitmapTransform(transformation).into(imageView);
    }

    private DrawableRequestBuilder<String> request(String url, ImageView imageView, int placeholder) {
        return Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder);
    }
}
